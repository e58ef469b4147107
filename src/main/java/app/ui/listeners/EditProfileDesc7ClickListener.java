/*
 * Every click toggles the activity's desc7 view through toggleFavorite, as the desc6 and desc9
 * listeners do for theirs.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.EditProfileActivity;

/**
 * Each click passes desc7 to the activity's toggleFavorite; the clicked view is not used.
 */
public final class EditProfileDesc7ClickListener
        implements View.OnClickListener {
    /**
     * Supplies both the view and the toggle method.
     */
    private final EditProfileActivity activity;

    public EditProfileDesc7ClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View ignored) {
        // desc7 is read at click time, not when the listener is built.
        EditProfileActivity activity = this.activity;
        activity.toggleFavorite(activity.desc7);
    }
}
