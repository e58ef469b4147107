/*
 * Each click opens a new BirthdayPicker dialog whose result goes to an
 * EditProfileDatePickerListener for the same activity.
 */
package app.ui.listeners;

import android.view.View;

import com.dalteren.app.Activities.EditProfileActivity;

import app.jalali.BirthdayPicker;

public final class EditProfileBirthdayClickListener implements View.OnClickListener {

    /**
     * Used both as the dialog's context and as the target of the date listener.
     */
    public final EditProfileActivity activity;

    public EditProfileBirthdayClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing stops a fast double tap from opening two dialogs, each with its own listener.
     */
    @Override
    public final void onClick(View v) {
        // The click only opens a BirthdayPicker; the picked date is handled by an
        // EditProfileDatePickerListener bound to the same activity.
        new BirthdayPicker().show(activity, new EditProfileDatePickerListener(activity));
    }
}
