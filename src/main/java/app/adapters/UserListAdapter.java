/*
 * Lists users in a RecyclerView with avatar, name, relation kind and location, and opens the
 * tapped user's profile through UserClickListener. Each bind reads the user at that position and
 * rewrites every text field, so recycled rows keep no text from earlier users.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalteren.app.Models.User;
import com.dalteren.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.AppHelpers;

import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter {

    public List<User> users;

    public UserListAdapter(List<User> users) {
        this.users = users;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.userlist_item_row, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserViewHolder userHolder = (UserViewHolder) holder;
        User user = users.get(position);

        AppHelpers.loadImage(userHolder.avatarImage.getContext(), user.getPhoto(), userHolder.avatarImage);
        userHolder.nameText.setText(user.getName());

        // Type "2" labels the user as seeking a spouse, and every other value as seeking friends.
        // getType must not return null.
        String relation = user.getType().equals("2") ? "همسریابی" : "دوستیابی";
        userHolder.relationText.setText(relation);

        // Province and city are joined by an Arabic comma with spaces, e.g. "Tehran" and "Karaj"
        // show as "Tehran ، Karaj".
        userHolder.provinceCityText.setText(user.getProvince() + " ، " + user.getCity());

        // The listener is set on the whole row view, so a tap anywhere on the row opens the
        // profile.
        userHolder.rowView.setOnClickListener(new UserClickListener(userHolder, user));
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        public View rowView;
        public CircleImageView avatarImage;
        public TextView nameText;
        public TextView relationText;
        public TextView provinceCityText;

        public UserViewHolder(View v) {
            super(v);
            rowView = v;
            avatarImage = v.findViewById(R.id.circleImageView);
            nameText = v.findViewById(R.id.textView2);
            relationText = v.findViewById(R.id.textView5);
            provinceCityText = v.findViewById(R.id.textView3);
        }
    }
}
