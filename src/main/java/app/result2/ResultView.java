/*
 * Declares screen operations for reporting action outcomes: success and error alerts, titled
 * alerts, wait dialog control, going back, setting an activity result, and receiving an
 * ActionResult.
 */
package app.result2;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResultView {
    void alertError(@Nullable String message);

    void alertSucc(@Nullable String message);

    void back();

    void closeWaitDialog();

    void refreshBaseStatusLiveData(@NotNull ActionResult result);

    void setResult(int resultCode, @Nullable Intent data);

    void showAlertDialog(@Nullable String title, @Nullable String message);

    void showWaitDialog();
}
