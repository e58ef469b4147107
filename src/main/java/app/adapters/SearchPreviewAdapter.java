/*
 * Renders users as search preview cards in a RecyclerView. Each bind picks a green or red
 * background from the user's type, loads the photo, and fills in name, birth year, place and
 * favourites. It then attaches new click listeners that carry the current user. The list is held
 * by reference, so the adapter must be notified after the list changes.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalteren.app.Models.User;
import com.dalteren.app.R;

import app.jalali.DigitConverter;
import app.common.AppHelpers;

import java.util.List;

public class SearchPreviewAdapter extends RecyclerView.Adapter {

    public List<User> users;
    public SearchListener listener;

    public SearchPreviewAdapter(List<User> users, SearchListener chatListener) {
        this.users = users;
        this.listener = chatListener;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_preview, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchViewHolder searchHolder = (SearchViewHolder) holder;
        User user = users.get(position);

        int status;
        // Type "2" selects green and any other value selects red. getType must not return null,
        // since equals is called on its result.
        if (user.getType().equals("2")) {
            searchHolder.chatButton.setBackgroundResource(R.drawable.background_online_green_search);
            status = R.drawable.background_online_green_search;
        } else {
            searchHolder.chatButton.setBackgroundResource(R.drawable.background_online_red_search);
            status = R.drawable.background_online_red_search;
        }

        // The profile image gets the same background as the chat button, so both show one status
        // colour.
        searchHolder.profileImage.setBackgroundResource(status);

        AppHelpers.loadImage(searchHolder.pictureView.getContext(), user.getPhoto(), searchHolder.pictureView);
        // The name and birth year are joined with a birth-year label, and the whole string then
        // goes through DigitConverter.toPersianDigits.
        searchHolder.nameAgeText.setText(DigitConverter.toPersianDigits(user.getName() + " ، متولد " + user.getByear()));
        searchHolder.provinceCityText.setText(user.getProvince() + " ، " + user.getCity());
        // Spaces are added around each comma, e.g. "music,books" becomes "music , books".
        // replaceAll takes a regex, but a comma matches only itself.
        searchHolder.favText.setText(user.getFav().replaceAll(",", " , "));

        // New listeners are created on every bind so that a recycled holder never opens the user
        // it showed before.
        searchHolder.profileImage.setOnClickListener(new ChatUserPhotoClickListener(searchHolder, user));
        searchHolder.chatButton.setOnClickListener(new ChatUserOpenClickListener(searchHolder, user));
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        public ImageView profileImage;
        public ImageView chatButton;
        public ImageView pictureView;
        public TextView nameAgeText;
        public TextView provinceCityText;
        public TextView favText;

        public SearchViewHolder(View v) {
            super(v);
            profileImage = v.findViewById(R.id.search_preview_profile);
            chatButton = v.findViewById(R.id.search_preview_chat);
            pictureView = v.findViewById(R.id.search_preview_picture);
            nameAgeText = v.findViewById(R.id.search_preview_name_age);
            provinceCityText = v.findViewById(R.id.search_preview_province_city);
            favText = v.findViewById(R.id.search_preview_fav);
        }
    }

    public interface SearchListener {
    }
}
