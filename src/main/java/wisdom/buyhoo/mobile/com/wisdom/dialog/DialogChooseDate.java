/*
 * Opens the platform date picker on the current year, month and day, and passes the confirmed day
 * to the callback as zero-padded text.
 */
package wisdom.buyhoo.mobile.com.wisdom.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker opening on today; the chosen day is handed back as "yyyy-MM-dd".
 */
public class DialogChooseDate extends DatePickerDialog {

    public interface Dialogcallback {
        void pickWeightResult(String date);
    }

    public DialogChooseDate(Context context, int type, Dialogcallback callback) {
        // DatePicker months run from 0 to 11, hence month + 1; month 2 and day 5 are written as
        // "-03-05" after the %02d padding. The listener runs when the user confirms a day, so the
        // callback never sees a half-picked date.
        super(context, (view, year, month, day) -> callback.pickWeightResult(
                        String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)),
                Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }
}
