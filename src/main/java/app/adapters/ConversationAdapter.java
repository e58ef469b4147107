/*
 * Lists conversations in a RecyclerView, each row showing an avatar, a name, the last message
 * text, a time label and an unread count. The time label shows elapsed time when the
 * conversation's timestamp falls on today's Jalali date, and a day/month/year date otherwise. Taps
 * and long taps pass the row's Conversation to ConversationListener.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalteren.app.Models.Conversation;
import com.dalteren.app.R;

import app.util.ViewInflater;
import app.jalali.DigitConverter;
import app.jalali.JalaliDate;
import app.common.AppHelpers;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ConversationViewHolder>{

    public List<Conversation> conversations;
    /**
     * Shared by every row; each bind wraps it with that row's conversation.
     */
    public ConversationListener listener;

    @NonNull
    @Override
    public ConversationAdapter.ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                         int viewType) {
        return new ConversationViewHolder(ViewInflater.inflate(parent, R.layout.conversation_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ConversationAdapter.ConversationViewHolder holder,
                                 int position) {
        holder.bindTo(conversations.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    public ConversationAdapter(List<Conversation> conversations, ConversationListener listener) {
        this.conversations = conversations;
        this.listener = listener;
    }

    public interface ConversationListener {
        void onConversationClick(Conversation conversation);
        void onConversationLongClick(Conversation conversation);
    }

    public class ConversationViewHolder extends RecyclerView.ViewHolder{
        public CircleImageView avatar;
        public TextView nameText;
        public TextView lastMessageText;
        public TextView timeText;
        public TextView unreadCountText;
        /**
         * Holds the same view given to the base class; the click listeners are attached here so
         * the whole row responds.
         */
        public View itemView;

        public ConversationViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatar = itemView.findViewById(R.id.circleImageView);
            nameText = itemView.findViewById(R.id.textView2);
            lastMessageText = itemView.findViewById(R.id.textView5);
            unreadCountText = itemView.findViewById(R.id.textView4);
            timeText = itemView.findViewById(R.id.textView3);
        }

        void bindTo(Conversation conversation, ConversationListener listener) {
            AppHelpers.loadImage(avatar.getContext(), conversation.getProfile(), avatar);

            nameText.setText(conversation.getName());
            lastMessageText.setText(conversation.getLastpm());

            {
                // getTime is parsed as a number and compared with the current time divided by
                // 1000, so both values reach toJalali in seconds. A non-numeric time throws, since
                // this block has no catch.
                JalaliDate givenJalaliDate = AppHelpers.toJalali(Long.parseLong(conversation.getTime()));
                JalaliDate nowJalaliDate = AppHelpers.toJalali(System.currentTimeMillis()/1000);
                String txt;
                // today: elapsed time, otherwise the date
                if (givenJalaliDate.year == nowJalaliDate.year &&
                        givenJalaliDate.month == nowJalaliDate.month && givenJalaliDate.day == nowJalaliDate.day) {
                    String[] split = AppHelpers.formatElapsed(AppHelpers.toCalendar(Long.parseLong(conversation.getTime()))).split("و");
                    txt = split[0] + " پیش ";
                    txt = txt.replaceAll("\\s{2,}", " ");
                } else {
                    JalaliDate jalaliDate = AppHelpers.toJalaliDay(givenJalaliDate);
                    txt = jalaliDate.day + "/" + jalaliDate.month + "/" + jalaliDate.year;
                }
                // Digits are converted to Persian in both cases.
                timeText.setText(DigitConverter.toPersianDigits(txt));
            }

            // A count of zero or less hides the badge as INVISIBLE, which keeps its layout space.
            if (conversation.getCount() > 0) {
                unreadCountText.setText(String.valueOf(conversation.getCount()));
                unreadCountText.setVisibility(View.VISIBLE);
            } else {
                unreadCountText.setVisibility(View.INVISIBLE);
            }

            // New listeners capture this conversation on each bind and replace the ones from the
            // holder's earlier item.
            itemView.setOnClickListener(new ConversationClickListener(listener, conversation));
            itemView.setOnLongClickListener(new ConversationLongClickListener(listener, conversation));
        }
    }
}
