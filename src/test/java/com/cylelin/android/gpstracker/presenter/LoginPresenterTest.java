/*
 * Drives LoginPresenter directly, with a LoginRequest built on the application component's API
 * service, so a login request reaches the same server the app tests use. A RecordingView attached
 * to the presenter keeps what arrives through onUserLoaded and showConfirm, and the login helper
 * turns the presenter's work into a blocking call by running the main looper until either arrives
 * or 20 seconds pass. The two tests then read the recorded values to tell an accepted login from a
 * refused one.
 */
package com.cylelin.android.gpstracker.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cylelin.android.gpstracker.AppRunner;
import com.cylelin.android.gpstracker.GPSTrackerApplication;
import com.cylelin.android.gpstracker.mvp.model.LoginCredential;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.view.UserView;
import com.cylelin.android.gpstracker.repository.LoginRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Job 1: log in through LoginPresenter, LoginRequest and Retrofit against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    /**
     * Started once for the class, before either login is tried.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @Test
    public void goodPasswordGivesTheUser() {
        // An accepted login reaches onUserLoaded with the user and a token, and never showConfirm.
        RecordingView view = login("admin", "admin");
        assertNotNull(view.user);
        assertEquals("admin", view.user.getUsername());
        assertNotNull(view.user.getToken());
        assertNull(view.title);
    }

    @Test
    public void wrongPasswordIsRefused() {
        RecordingView view = login("admin", "wrong");
        assertNull(view.user);
        // A refused login is reported through showConfirm with the title "Error" instead of a
        // user.
        assertEquals("Error", view.title);
        assertNotNull(view.message);
    }

    private static RecordingView login(String username, String password) {
        GPSTrackerApplication app = (GPSTrackerApplication) RuntimeEnvironment.getApplication();
        LoginPresenter presenter = new LoginPresenter(new LoginRequest(app.getAppComponent().getApiService()));
        RecordingView view = new RecordingView();
        presenter.attachView(view);
        LoginCredential credential = new LoginCredential();
        credential.setUsername(username);
        credential.setPassword(password);
        presenter.login(credential);
        // 20000 ms gives a 20-second limit; on time-out both fields stay null and the assertions
        // of the calling test fail.
        long end = System.currentTimeMillis() + 20000;
        while (view.user == null && view.title == null && System.currentTimeMillis() < end) {
            // Runs whatever is queued on the main looper, so callbacks posted there reach the
            // view; the loop stops as soon as a user or a title is set.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return view;
    }

    /**
     * Only the user and the confirm title and message are kept; every other callback does nothing.
     */
    private static class RecordingView implements UserView {
        User user;
        String title;
        String message;

        @Override
        public void onUserLoaded(User user) {
            this.user = user;
        }

        @Override
        public void showConfirm(String title, String message) {
            this.title = title;
            this.message = message;
        }

        @Override
        public void onSessionExpired() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showMessage(String title, String message) {
        }

        @Override
        public void showError(String message) {
        }

        @Override
        public void showLoading() {
        }
    }
}
