/*
 * Shows a one-to-one chat as a RecyclerView list in which each row inflates both a sent and a
 * received layout and shows only one, chosen by whether the message's sender equals currentUser.
 * addMessage keeps the list ordered by numeric message id and inserts, replaces or removes a row,
 * notifying the range it touched. bindTo then reads the message at position - 1 to decide whether
 * a date header and an avatar appear, which is why edits also rebind the row after the one they
 * touch. The adapter holds the caller's list object itself, so the caller sees every change
 * addMessage makes.
 */
package app.adapters;

import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalteren.app.Models.ChatMessage;
import com.dalteren.app.R;
import com.dalteren.app.Views.FontAwesome;

import app.util.ViewInflater;
import app.jalali.DigitConverter;
import app.jalali.JalaliDate;
import app.common.AppHelpers;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.ChatViewHolder>{
    /**
     * Kept in ascending message id order by addMessage; bindTo compares each row with the entry
     * before it, so this order also drives the date headers and avatars.
     */
    public List<ChatMessage> messages;
    public MessageClickListener listener;
    public String receiverPhoto;
    public String senderPhoto;
    /**
     * Compared with each message's sender to pick the sent layout, and with the previous message's
     * receiver to group received rows.
     */
    public String currentUser;

    @NonNull
    @Override
    public ChatMessageAdapter.ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatViewHolder(ViewInflater.inflate(parent, R.layout.layout_chat_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatMessageAdapter.ChatViewHolder holder, int position) {
        holder.bindTo(messages.get(position), position, senderPhoto, receiverPhoto, currentUser,listener);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public ChatMessageAdapter(List<ChatMessage> messages, MessageClickListener listener,
                              String senderPhoto, String receiverPhoto,String username) {
        this.messages = messages;
        this.listener = listener;
        this.senderPhoto = senderPhoto;
        this.receiverPhoto = receiverPhoto;
        currentUser = username;
    }

    /**
     * Places one incoming or updated message by its id, which is read with Integer.parseInt, so a
     * non-numeric id throws NumberFormatException to the caller. An id lower than the first is
     * prepended and one higher than the last is appended. An id already present is replaced, or
     * removed when its status is -1, and any other id is inserted in order.
     */
    public void addMessage(ChatMessage message) {
        // if the id is less than the first item id in the list
        // add this item as the first in the list
        if (messages.size() > 0) {
            if(Integer.parseInt(message.getMessage_id()) < Integer.parseInt(messages.get(0).getMessage_id())){
                messages.add(0,message);
                notifyItemRangeInserted(0, 1);
                // The former first row loses its forced date header, so it is rebound too.
                notifyItemRangeChanged(1, 1);
                return;
            }
            // Appending needs no neighbour rebind, because the previous last row keeps the same
            // predecessor.
            if(Integer.parseInt(message.getMessage_id()) > Integer.parseInt(messages.get(messages.size()-1).getMessage_id())){
                messages.add(message);
                int lastIndex = messages.size()-1;
                notifyItemRangeInserted(lastIndex, 1);
                return;
            }
            // Searches from the end for the same id, so a match is updated in place and keeps its
            // position.
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (message.getMessage_id().equals(messages.get(i).getMessage_id())) {
                    if (message.getStatus() == -1) {
                        // Repeats the search to get the index to delete; it stops at the same
                        // entry the outer loop matched.
                        for (int j = messages.size() - 1; j >= 0; j--) {
                            if (messages.get(j).getMessage_id().equals(message.getMessage_id())) {
                                try {
                                    notifyItemRangeRemoved(j, 1);
                                    messages.remove(j);
                                    // Every row from the removed index to the end is rebound,
                                    // because each row's header and avatar depend on the row
                                    // before it, which may now be different.
                                    for (int k = j; k < messages.size(); k++) {
                                        notifyItemRangeChanged(k, 1);
                                    }
                                    return;
                                } catch (Exception e) {
                                    Log.e("Delete message", "deleteMessage: " + e.getMessage());
                                    return;
                                }
                            }
                        }
                    }
                    // Any status other than -1 replaces the stored message and rebinds only this
                    // row.
                    messages.set(i, message);
                    notifyItemRangeChanged(i, 1);
                    return;
                }
            }
            // Reached when the id was not found; on a list sorted by id, such an id lies strictly
            // between the first and last ids.
            if (Integer.parseInt(message.getMessage_id()) > Integer.parseInt(messages.get(0).getMessage_id()) &&
                    Integer.parseInt(message.getMessage_id()) < Integer.parseInt(messages.get(messages.size()-1).getMessage_id())){
                int index = 0;
                // Advances to the first entry whose id is not smaller; the upper bound checked
                // above stops the loop before it passes the end. Example: ids 3, 5, 9 and new id 7
                // stop at index 2, giving 3, 5, 7, 9, and row 3 (id 9) is then rebound.
                for (index = 0;Integer.parseInt(message.getMessage_id()) > Integer.parseInt(messages.get(index).getMessage_id()); index++) {

                }
                messages.add(index ,message);
                notifyItemRangeInserted(index, 1);
                // The next row's header and avatar now depend on the new message.
                notifyItemRangeChanged(index + 1, 1);
                return;
            }


        }
        // Fallback append, used for an empty list and for any id the branches above do not place.
        messages.add(message);
        int lastIndex = messages.size()-1;
        notifyItemRangeInserted(lastIndex, 1);
    }

    /**
     * Receives the tapped message from a sent row's click listener.
     */
    public interface MessageClickListener {
        void onMessageClick(ChatMessage m);
    }

    public class ChatViewHolder extends RecyclerView.ViewHolder{
        // received message
        public ImageView receivedImage;
        public ConstraintLayout receivedLayout;
        public RelativeLayout receivedImageContainer;
        public CircleImageView receivedProfile;
        public TextView receivedTime;
        public TextView receivedText;
        public ProgressBar receivedImageProgress;
        public FontAwesome receivedImageDownload;
        // sent message
        public ImageView sentImage;
        public ConstraintLayout sentLayout;
        public RelativeLayout sentImageContainer;
        public CircleImageView sentProfile;
        public TextView sentTime;
        public TextView sentText;
        public FontAwesome sentIcon;
        public FontAwesome sentSecondCheck;
        public ProgressBar sentImageProgress;
        public FontAwesome sentImageDownload;
        public TextView dateText;

        public ChatViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.chatMessage_date);
            sentLayout = view.findViewById(R.id.chatMessage_sent);
            sentImage = view.findViewById(R.id.chatMessage_sent_img);
            sentText = view.findViewById(R.id.chatMessage_sent_txt);
            sentTime = view.findViewById(R.id.chatMessage_sent_time);
            sentProfile = view.findViewById(R.id.chatMessage_sent_profile);
            sentImageContainer = view.findViewById(R.id.chatMessage_sent_img_rl);
            sentImageProgress = view.findViewById(R.id.chatMessage_sent_img_pb);
            sentImageDownload = view.findViewById(R.id.chatMessage_sent_img_download);
            sentSecondCheck = view.findViewById(R.id.chatMessage_sent_secound_check);
            sentIcon = view.findViewById(R.id.fontAwesome7);
            receivedLayout = view.findViewById(R.id.chatMessage_received);
            receivedImage = view.findViewById(R.id.chatMessage_received_img);
            receivedText = view.findViewById(R.id.chatMessage_received_text);
            receivedTime = view.findViewById(R.id.chatMessage_received_time);
            receivedProfile = view.findViewById(R.id.chatMessage_received_profile);
            receivedImageContainer = view.findViewById(R.id.chatMessage_received_img_rl);
            receivedImageProgress = view.findViewById(R.id.chatMessage_received_img_pb);
            receivedImageDownload = view.findViewById(R.id.chatMessage_received_img_download);
        }

        /**
         * Parses date as a number for AppHelpers.toCalendar and formats the elapsed time. It keeps
         * only the text before the first " و " separator, adds the suffix, collapses runs of two
         * or more spaces and converts the digits to Persian. Any failure is logged, and the view
         * keeps the text it already had.
         */
        void showElapsed(TextView timeView, String date) {
            try {
                String ch = AppHelpers.formatElapsed(AppHelpers.toCalendar(Long.parseLong(date)));
                String[] split = ch.split(" و ");
                ch = split[0] + "  پیش " ;
                timeView.setText(DigitConverter.toPersianDigits((ch.replaceAll("\\s{2,}", " "))));
            } catch (Exception e) {
                Log.e("bind chat", e.toString());
            }
        }

        /**
         * Sets the whole row from one message and its predecessor in messages, so position must be
         * the index of message in that list. The date header is decided first because the avatar
         * checks below read dateText's visibility. Status 2 is applied last so that it overrides
         * whatever either side set.
         */
        void bindTo(ChatMessage message, int position, String senderPhoto, String receiverPhoto,
                    String currentUser, MessageClickListener listener) {
            // set correct date
            if (position == 0) {
                // The first row always shows a header, which is hidden again if its date cannot be
                // parsed.
                dateText.setVisibility(View.VISIBLE);
                try {
                    JalaliDate jalaliDate = AppHelpers.toJalali(Long.parseLong(message.getDate()));
                    jalaliDate = AppHelpers.toJalaliDay(jalaliDate);
                    dateText.setText(jalaliDate.format());
                } catch (Exception e) {
                    dateText.setVisibility(View.GONE);
                }
            } else {
                try {
                    JalaliDate jalaliDate = AppHelpers.toJalali(Long.parseLong(message.getDate()));
                    jalaliDate = AppHelpers.toJalaliDay(jalaliDate);
                    JalaliDate previousDate = AppHelpers.toJalali(Long.parseLong(
                            messages.get(position - 1).getDate())
                    );
                    previousDate = AppHelpers.toJalaliDay(previousDate);
                    // A header appears when this message's year, month or day is greater than the
                    // previous message's; otherwise it stays hidden, and a parse failure also
                    // hides it.
                    if (jalaliDate.year > previousDate.year || jalaliDate.month > previousDate.month ||
                            jalaliDate.day > previousDate.day) {
                        dateText.setVisibility(View.VISIBLE);
                        jalaliDate = AppHelpers.toJalaliDay(AppHelpers.toJalali(Long.parseLong(message.getDate())));
                        dateText.setText(jalaliDate.format());
                    } else {
                        dateText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    dateText.setVisibility(View.GONE);
                    Log.e("chat bind", e.toString());
                }
            }

            if (message.getSender().equals(currentUser)) {
                // hide received things
                receivedLayout.setVisibility(View.GONE);
                // show sent things
                sentLayout.setVisibility(View.VISIBLE);
                sentIcon.setVisibility(View.VISIBLE);
                sentTime.setVisibility(View.VISIBLE);

                // set onclick listener
                sentLayout.setOnClickListener(new ChatMessageClickListener(listener, message));

                // A null or empty photo means no image. Before loading, the
                // image is hidden and its click listener cleared, so a recycled holder shows
                // nothing from an earlier message.
                if (message.getPhoto() == null || message.getPhoto().isEmpty()) {
                    sentImageContainer.setVisibility(View.GONE);
                } else {
                    sentImageContainer.setVisibility(View.VISIBLE);
                    sentImageProgress.setVisibility(View.GONE);
                    sentImageDownload.setVisibility(View.VISIBLE);
                    sentImage.setVisibility(View.GONE);
                    sentImage.setOnClickListener(null);
                    AppHelpers.loadImageWithCallback(sentLayout.getContext(), message.getPhoto(), sentImage,
                            new ChatMessageLoadCallback(this, message));
                }

                sentText.setText(message.getText());
                // Text that is blank after trimming hides the view; visibility is set both ways
                // because holders are reused.
                if (message.getText().trim().length() < 1) sentText.setVisibility(View.GONE);
                else sentText.setVisibility(View.VISIBLE);

                // Status 1 shows the second check mark, and every other status hides it, which
                // resets a reused holder.
                if (message.getStatus() == 1) {
                    sentSecondCheck.setVisibility(View.VISIBLE);
                } else {
                    sentSecondCheck.setVisibility(View.GONE);
                }

                showElapsed(sentTime, message.getDate());

                // For consecutive sent messages with no header between them, the avatar is
                // INVISIBLE and keeps its space. The first row, a row after a header, or a row
                // after a received message shows the avatar and loads senderPhoto.
                if (position != 0 && messages.get(position - 1).getSender().equals(currentUser)
                        && dateText.getVisibility() == View.GONE) {
                    sentProfile.setVisibility(View.INVISIBLE);
                } else {
                    sentProfile.setVisibility(View.VISIBLE);
                    AppHelpers.loadImage(sentProfile.getContext(), senderPhoto, sentProfile);
                }
            } else {
                // hide sent things
                sentLayout.setVisibility(View.GONE);
                // show received things
                receivedLayout.setVisibility(View.VISIBLE);
                receivedTime.setVisibility(View.VISIBLE);

                // clear onclick listener
                sentLayout.setOnClickListener(null);

                // Same image handling as the sent side, with its own load callback.
                if (message.getPhoto() == null || message.getPhoto().isEmpty()) {
                    receivedImageContainer.setVisibility(View.GONE);
                } else {
                    receivedImageContainer.setVisibility(View.VISIBLE);
                    receivedImageProgress.setVisibility(View.GONE);
                    receivedImageDownload.setVisibility(View.VISIBLE);
                    receivedImage.setVisibility(View.GONE);
                    receivedImage.setOnClickListener(null);
                    AppHelpers.loadImageWithCallback(receivedLayout.getContext(), message.getPhoto(), receivedImage,
                            new ChatReceivedImageLoadCallback(this, message));
                }


                receivedText.setText(message.getText());

                if (message.getText().trim().length() < 1) receivedText.setVisibility(View.GONE);
                else receivedText.setVisibility(View.VISIBLE);

                showElapsed(receivedTime, message.getDate());

                // check the receiver of the previous message
                if (position != 0 &&
                        messages.get(position - 1).getReceiver().equals(currentUser) &&
                        dateText.getVisibility() == View.GONE) {
                    // When the previous message was also received by currentUser and no header
                    // sits between them, the avatar is hidden but keeps its space.
                    receivedProfile.setVisibility(View.INVISIBLE);
                } else {
                    receivedProfile.setVisibility(View.VISIBLE);
                    AppHelpers.loadImage(receivedProfile.getContext(), receiverPhoto, receivedProfile);
                }
            }
            // Runs after both branches, so status 2 hides both avatars, both times and the sent
            // icon whatever was set above.
            if (message.getStatus() == 2) {
                receivedProfile.setVisibility(View.GONE);
                sentProfile.setVisibility(View.GONE);
                sentTime.setVisibility(View.GONE);
                receivedTime.setVisibility(View.GONE);
                sentIcon.setVisibility(View.GONE);
            }
            // Links are added to both text views on every bind, after their text has been set,
            // since Linkify works on the current text.
            Linkify.addLinks(sentText, Linkify.ALL);
            Linkify.addLinks(receivedText, Linkify.ALL);
        }
    }
}
