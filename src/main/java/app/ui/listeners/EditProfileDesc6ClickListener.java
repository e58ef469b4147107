/*
 * Every click toggles the activity's desc6 view through toggleFavorite. Desc7 and Desc9 listeners
 * do the same for their own views.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.EditProfileActivity;

/** Toggles the profile description button it is attached to. */
public final class EditProfileDesc6ClickListener implements View.OnClickListener {

    /** The profile screen this listener belongs to. */
    public final EditProfileActivity activity;

    /**
     * Creates a new instance.
     *
     * @param activity the activity instance this implementation connects to
     */
    public EditProfileDesc6ClickListener(EditProfileActivity activity) {
        // The activity is the only state. It supplies both the view and the method that toggles
        // it.
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // desc6 is read at click time, so if the field is reassigned, later clicks toggle the new
        // view.
        EditProfileActivity target = this.activity;
        // Always toggles desc6 through toggleFavorite, whatever view was clicked. No upload
        // or picker is started here.
        target.toggleFavorite(target.desc6);
    }
}
