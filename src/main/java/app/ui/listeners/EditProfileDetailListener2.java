package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.EditProfileActivity;

/** Toggles the profile description button it is attached to. */
public final class EditProfileDetailListener2 implements View.OnClickListener {

    /** The profile screen this listener belongs to. */
    public final EditProfileActivity activity;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     */
    public EditProfileDetailListener2(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditProfileActivity target = this.activity;
        // This listener is bound to one fixed button: it always toggles desc10, whatever
        // view was clicked.
        target.toggleFavorite(target.desc10);
    }
}
