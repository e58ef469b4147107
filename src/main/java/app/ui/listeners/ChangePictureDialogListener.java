package app.ui.listeners;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.dalteren.app.Activities.EditProfileActivity;
import com.dalteren.app.R;

/** Shows the bottom dialog for changing or deleting the profile picture. */
public final class ChangePictureDialogListener implements View.OnClickListener {

    /** The profile screen this listener belongs to. */
    public final EditProfileActivity activity;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     */
    public ChangePictureDialogListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditProfileActivity target = this.activity;
        View dialogView = LayoutInflater.from(target).inflate(R.layout.layout_change_profile_picture, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(target);
        builder.setView(dialogView);
        builder.setCancelable(true);

        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Gravity.BOTTOM anchors the dialog to the bottom edge of the screen.
        params.gravity = Gravity.BOTTOM;
        // clear FLAG_DIM_BEHIND
        params.flags &= -3;
        // -3 is ~0x2 in two's complement, so the AND clears only FLAG_DIM_BEHIND and keeps every
        // other window flag.
        window.setAttributes(params);
        // A fully transparent background replaces the default dialog frame, so only the inflated
        // layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.show();

        // The buttons are looked up after show(). Both handlers receive this dialog along with the
        // activity.
        Button galleryButton = (Button) dialogView.findViewById(R.id.editProfile_btn_gallery);
        Button deleteButton = (Button) dialogView.findViewById(R.id.editProfile_btn_delete);
        galleryButton.setOnClickListener(new EditProfileImagePickListener(target, dialog));
        // The delete button is wired to ProfileImageDeleteClickListener.
        deleteButton.setOnClickListener(new ProfileImageDeleteClickListener(target, dialog));
    }
}
