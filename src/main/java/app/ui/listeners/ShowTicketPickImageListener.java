package app.ui.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.dalteren.app.Activities.ShowTicketActivity;

/** Opens the gallery chooser to attach an image to the ticket. */
public final class ShowTicketPickImageListener implements View.OnClickListener {

    /** The ticket screen this listener belongs to. */
    public final ShowTicketActivity activity;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     */
    public ShowTicketPickImageListener(ShowTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ShowTicketActivity target = this.activity;
        // The picked image returns to the activity's onActivityResult tagged with
        // PICK_IMAGE_REQUEST. ACTION_PICK on the external images URI limits the choice to
        // images.
        target.startActivityForResult(
                Intent.createChooser(
                        new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                        "لطفا برای ادامه یک مورد را انتخاب کنید"),
                target.PICK_IMAGE_REQUEST);
    }
}
