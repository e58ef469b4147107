/*
 * Shows user photos in a RecyclerView, one circular image per row loaded with
 * AppHelpers.loadImage. A tap on an image goes to a UserProfileClickListener built from the
 * adapter, the holder and the row's position.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalteren.app.Models.User;
import com.dalteren.app.R;

import app.util.ViewInflater;
import app.common.AppHelpers;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.GoldenUserViewHolder>{

    public List<User> users;

    @NonNull
    @Override
    public UserAdapter.GoldenUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoldenUserViewHolder(ViewInflater.inflate(parent, R.layout.layout_golden_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserAdapter.GoldenUserViewHolder holder, int position) {
        holder.bindTo(users.get(position), position);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public UserAdapter(List<User> users) {
        this.users = users;
    }

    public class GoldenUserViewHolder extends RecyclerView.ViewHolder{

        public CircleImageView photo;

        public GoldenUserViewHolder(@NonNull View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.golden_photo);
        }

        /**
         * position is the row's index at bind time; each bind of a reused holder replaces the
         * previous listener with a fresh one holding the new index.
         */
        void bindTo(User user, int position) {
            AppHelpers.loadImage(photo.getContext(), user.getPhoto(), photo);
            photo.setOnClickListener(new UserProfileClickListener(UserAdapter.this, this, position));
        }
    }
}
