/*
 * Lays users out in a RecyclerView as rows of three. getItemCount gives one position per user, but
 * only positions divisible by three show anything. Such a position binds the user at that index
 * and the next two, and every other position collapses to zero size. Each filled slot shows the
 * user's photo, name, online marker and a border colour chosen by type. Tapping a slot opens a
 * preview dialog whose profile and chat buttons lead to ProfileActivity or ChatActivity.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.dalteren.app.Models.User;
import com.dalteren.app.R;
import com.dalteren.app.Views.SquireCircleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.AppHelpers;
import app.jalali.DigitConverter;
import app.util.ViewInflater;

import java.util.List;

public class UserSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared reference, not a copy; indexes are read directly from it during binding.
     */
    public List<User> users;
    /**
     * Handed through to bind and the preview dialog; the interface declares no methods.
     */
    public UserSearchAdapter.UserSearchItemListener itemListener;

    public UserSearchAdapter(List<User> users, UserSearchItemListener itemListener) {
        this.users = users;
        this.itemListener = itemListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {

        UserSearchAdapter.UserRowHolder holder = ((UserSearchAdapter.UserRowHolder) viewHolder);

        // Example: i = 6 gives modulo 0 and currentPos 2, so users 6, 7 and 8 are shown. i = 7
        // gives modulo 1 and is collapsed.
        int modulo = i % 3;
        int currentPos = i / 3;

        // Any exception while binding is only logged, for example a null type hitting equals in
        // bind. The row may then keep a partial state from its previous use.
        try {

            // every third position shows a row with up to three users, the others stay collapsed
            if (modulo == 0) {
                // When modulo is 0, currentPos * 3 equals i, so the first index is always below
                // users.size().
                int firstItem = currentPos * 3;
                int secondItem = currentPos * 3 + 1;
                int thirdItem = currentPos * 3 + 2;
                User firstUser = null;
                User secondUser = null;
                User thirdUser = null;
                // With 7 users, position 6 gets only user 6. Indexes 7 and 8 are past the end, so
                // those slots stay null and bind hides them.
                if (firstItem < users.size())
                    firstUser = users.get(firstItem);
                if (secondItem < users.size())
                    secondUser = users.get(secondItem);
                if (thirdItem < users.size())
                    thirdUser = users.get(thirdItem);
                // Reset here because a recycled holder may still carry the 0x0 params of a
                // collapsed position. bind then replaces these params with its own margined ones.
                holder.rowRoot.setVisibility(View.VISIBLE);
                holder.rowRoot.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                holder.bind(firstUser, secondUser, thirdUser, itemListener);
            } else {
                // Collapsed positions still exist in the adapter. Zero-size params keep them from
                // taking space in the list.
                holder.rowRoot.setVisibility(View.GONE);
                holder.rowRoot.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }
        } catch (Exception e) {
            Log.e("binding user", e.toString());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.search_item, parent, false);
        return new UserSearchAdapter.UserRowHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts users, not rows, so two of every three positions render as collapsed
        // placeholders.
        return users.size();
    }

    /**
     * One row with left, middle and right slots. Each slot has a clickable layout, a circular
     * image, a name, an online frame and a white-tinted photo view.
     */
    public class UserRowHolder extends RecyclerView.ViewHolder {
        public SquireCircleImageView leftPhoto;
        public SquireCircleImageView middlePhoto;
        public SquireCircleImageView rightPhoto;
        public CircleImageView leftImage;
        public CircleImageView middleImage;
        public CircleImageView rightImage;
        public TextView leftName;
        public TextView middleName;
        public TextView rightName;
        public FrameLayout leftOnlineFrame;
        public FrameLayout middleOnlineFrame;
        public FrameLayout rightOnlineFrame;
        public LinearLayout leftUserLayout;
        public LinearLayout middleUserLayout;
        public LinearLayout rightUserLayout;
        public LinearLayout rowRoot;

        public UserRowHolder(View view) {
            super(view);
            leftPhoto = (SquireCircleImageView) view.findViewById(R.id.search_online_user_L_img);
            // The three photo views are tinted white once, at creation; bind never changes them.
            leftPhoto.setColorFilter(Color.WHITE);

            middlePhoto = (SquireCircleImageView) view.findViewById(R.id.search_online_user_M_img);
            middlePhoto.setColorFilter(Color.WHITE);

            rightPhoto = (SquireCircleImageView) view.findViewById(R.id.search_online_user_R_img);
            rightPhoto.setColorFilter(Color.WHITE);

            rowRoot = (LinearLayout) view.findViewById(R.id.search_item_root);
            leftUserLayout = (LinearLayout) view.findViewById(R.id.search_ll_user_L);
            middleUserLayout = (LinearLayout) view.findViewById(R.id.search_ll_user_M);
            rightUserLayout = (LinearLayout) view.findViewById(R.id.search_ll_user_R);

            leftOnlineFrame = (FrameLayout) view.findViewById(R.id.search_online_user_L);
            middleOnlineFrame = (FrameLayout) view.findViewById(R.id.search_online_user_M);
            rightOnlineFrame = (FrameLayout) view.findViewById(R.id.search_online_user_R);

            leftImage = (CircleImageView) view.findViewById(R.id.search_image_user_L);
            middleImage = (CircleImageView) view.findViewById(R.id.search_image_user_M);
            rightImage = (CircleImageView) view.findViewById(R.id.search_image_user_R);

            leftName = (TextView) view.findViewById(R.id.search_name_user_L);
            middleName = (TextView) view.findViewById(R.id.search_name_user_M);
            rightName = (TextView) view.findViewById(R.id.search_name_user_R);
        }

        /**
         * A null argument marks an empty slot. Each filled slot gets its content and a click
         * listener. Each empty slot has its views hidden and its listener cleared, so a recycled
         * holder shows nothing from an earlier user.
         */
        public void bind(final User left, final User middle, final User right, final UserSearchAdapter.UserSearchItemListener listener) {

            // A row with no users collapses exactly like a non-displaying position.
            if (left == null && middle == null && right == null) {
                rowRoot.setVisibility(View.GONE);
                rowRoot.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                return;
            }

            rowRoot.setVisibility(View.VISIBLE);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The top margin of -50 px shifts every shown row upward by that amount.
            params.setMargins(0, -50, 0, 0);
            rowRoot.setLayoutParams(params);

            //LEFT

            if (left != null) {
                leftImage.setVisibility(View.VISIBLE);
                leftName.setVisibility(View.VISIBLE);
                // The online frame's visibility follows AppHelpers.isOnline applied to the user's
                // last-seen value.
                boolean online = AppHelpers.isOnline(left.getLastSeen());
                if (online) leftOnlineFrame.setVisibility(View.VISIBLE);
                else leftOnlineFrame.setVisibility(View.GONE);
                AppHelpers.loadImage(leftImage.getContext(), left.getPhoto(), leftImage);
                // Type "2" gets the fixed colour #00C2C2 and any other type gets red_600. A null
                // type throws here and ends in the catch in onBindViewHolder.
                leftImage.setBorderColor(
                        left.getType().equals("2") ?
                                Color.parseColor("#00C2C2") :
                                leftImage.getContext().getResources().getColor(R.color.red_600));
                leftName.setText(left.getName());
                // The listener captures the final left argument, so it opens the preview for the
                // user bound now, until the next bind replaces it.
                leftUserLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPreviewDialog(UserRowHolder.this, left, leftUserLayout.getContext(), listener);
                    }
                });
            } else {
                leftOnlineFrame.setVisibility(View.GONE);
                leftImage.setVisibility(View.GONE);
                leftName.setVisibility(View.GONE);
                // Clearing the listener stops a tap on an empty slot from opening the preview of
                // the user previously bound there.
                leftUserLayout.setOnClickListener(null);
            }

            //MIDDLE

            if (middle != null) {
                middleImage.setVisibility(View.VISIBLE);
                middleName.setVisibility(View.VISIBLE);
                boolean online = AppHelpers.isOnline(middle.getLastSeen());
                if (online) middleOnlineFrame.setVisibility(View.VISIBLE);
                else middleOnlineFrame.setVisibility(View.GONE);
                AppHelpers.loadImage(middleImage.getContext(), middle.getPhoto(), middleImage);
                middleImage.setBorderColor(
                        middle.getType().equals("2") ?
                                Color.parseColor("#00C2C2") :
                                middleImage.getContext().getResources().getColor(R.color.red_600));
                middleName.setText(middle.getName());
                middleUserLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPreviewDialog(UserRowHolder.this, middle, middleUserLayout.getContext(), listener);
                    }
                });
            } else {
                middleOnlineFrame.setVisibility(View.GONE);
                // The middle slot uses INVISIBLE rather than GONE, so it keeps its space in the
                // layout while the outer slots collapse.
                middleImage.setVisibility(View.INVISIBLE);
                middleName.setVisibility(View.INVISIBLE);
                middleUserLayout.setOnClickListener(null);
            }

            //RIGHT

            if (right != null) {
                rightImage.setVisibility(View.VISIBLE);
                rightName.setVisibility(View.VISIBLE);
                boolean online = AppHelpers.isOnline(right.getLastSeen());
                if (online) rightOnlineFrame.setVisibility(View.VISIBLE);
                else rightOnlineFrame.setVisibility(View.GONE);
                AppHelpers.loadImage(rightImage.getContext(), right.getPhoto(), rightImage);
                rightImage.setBorderColor(
                        right.getType().equals("2") ?
                                Color.parseColor("#00C2C2") :
                                rightImage.getContext().getResources().getColor(R.color.red_600));
                rightName.setText(right.getName());
                rightUserLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPreviewDialog(UserRowHolder.this, right, rightUserLayout.getContext(), listener);
                    }
                });
            } else {
                rightOnlineFrame.setVisibility(View.GONE);
                rightImage.setVisibility(View.GONE);
                rightName.setVisibility(View.GONE);
                rightUserLayout.setOnClickListener(null);
            }
        }

        /**
         * Builds and shows a new dialog on each call. The profile and chat buttons get the search
         * click listeners, which open ProfileActivity or a chat for this user.
         */
        public void showPreviewDialog(final UserSearchAdapter.UserRowHolder holder, final User user, Context context, UserSearchAdapter.UserSearchItemListener listener) {
            // Inflated with no parent because the view only gets a parent when the dialog sets it
            // as content.
            View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_search_preview, null, false);

            ImageView profile = (ImageView) dialogView.findViewById(R.id.search_preview_profile);
            ImageView chat = (ImageView) dialogView.findViewById(R.id.search_preview_chat);
            ImageView picture = (ImageView) dialogView.findViewById(R.id.search_preview_picture);
            TextView nameAge = (TextView) dialogView.findViewById(R.id.search_preview_name_age);
            TextView provinceCity = (TextView) dialogView.findViewById(R.id.search_preview_province_city);
            TextView fav = (TextView) dialogView.findViewById(R.id.search_preview_fav);
            // Both buttons use the same rule as the row border: type "2" selects the green
            // background and anything else the red one.
            chat.setBackgroundResource(user.getType().equals("2") ?
                    R.drawable.background_online_green_search :
                    R.drawable.background_online_red_search);
            profile.setBackgroundResource(user.getType().equals("2") ?
                    R.drawable.background_online_green_search :
                    R.drawable.background_online_red_search);

            AppHelpers.loadImage(picture.getContext(), user.getPhoto(), picture);

            // Name and birth year are joined with a Persian label, and DigitConverter converts
            // every digit in the resulting string.
            nameAge.setText(DigitConverter.toPersianDigits(
                    user.getName() + " ، متولد " + user.getByear()));

            provinceCity.setText(user.getProvince() + " ، " + user.getCity());
            // replaceAll puts a space on each side of every comma, so "a,b" becomes "a , b". A
            // null fav throws here.
            fav.setText(user.getFav().replaceAll(",", " , "));

            profile.setOnClickListener(new SearchUserPhotoClickListener(holder,context,user));
            chat.setOnClickListener(new SearchUserChatClickListener(holder,context,user));

            // No reference to the dialog is kept after show.
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(context, R.style.CustomAlertDialog);
            dialog.setView(dialogView);
            dialog.create().show();
        }
    }

    /**
     * Has no methods; it is only passed through the adapter.
     */
    public interface UserSearchItemListener {

    }
}
