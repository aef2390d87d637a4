package com.daldano.video.education;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.ft.recorder.app.choose.TCVideoChooseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import static org.junit.Assert.assertTrue;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daldano.video.education.utils.EducationSpUtils;
import com.pritelix.mevideos.app.AppTest;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.utils.PrefUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the education tests: signing in as a seed user, entering the education part as the
 * discover toolbar does, following the screens the app starts and reading recycler rows.
 */
public abstract class EduTest extends AppTest {

    protected static final String STUDENT = "1";
    protected static final String TEACHER = "2";

    protected void signIn(String userId) {
        LoginManager.newInstance().setUserId(userId);
        LoginManager.newInstance().setCredential(server.login(userId));
        PrefUtils.setBoolean(RuntimeEnvironment.getApplication(), "IF_LOGIN", true);
    }

    /** Enters as FindToolbarBinder does, picks the role in the dialog, and opens the education main screen. */
    protected MainActivity enter(String userId, boolean teacher) {
        signIn(userId);
        EducationSpUtils.INSTANCE.setLoginUid(RuntimeEnvironment.getApplication(), "loginuserid", userId);
        LoginTestActivity login = start(LoginTestActivity.class);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(teacher ? R.id.rl_wraper : R.id.rl_student).performClick();
        settle();
        return follow(login, MainActivity.class);
    }

    /** Starts the screen the activity asked for, with the intent it gave. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getName() + " but was " + (next == null ? null : next.getComponent().getClassName()));
        }
        return start(cls, next);
    }

    /** The row of a recycler view at the position, bound by its adapter. */
    protected static View row(RecyclerView rv, int position) {
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        FrameLayout box = new FrameLayout(rv.getContext());
        if (h.itemView.getParent() == null) box.addView(h.itemView);
        return h.itemView;
    }

    protected static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Texts of all rows of the recycler view. */
    protected static List<String> rowTexts(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(rv); i++) out.addAll(texts(row(rv, i)));
        return out;
    }

    protected static String join(List<String> l) {
        return String.join("|", l);
    }

    protected static ViewGroup content(Activity a) {
        return (ViewGroup) a.getWindow().getDecorView();
    }

    /** The device's video store, holding one video: a file the test provides. */
    public static class Videos extends ContentProvider {
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION});
            c.addRow(new Object[]{7L, file.getAbsolutePath(), file.getName(), 12000L});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /** Puts one video on the device (as the publish tests do) and picks it in the chooser the screen opened. */
    protected void chooseVideo(Activity caller) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "lesson.mp4");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write("\0\0\0\030ftypmp42 a small stand-in video file".getBytes());
        }
        Videos.file = f;
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Videos());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_VIDEO");
        Bitmap frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        ShadowMediaMetadataRetriever.addFrame(RuntimeEnvironment.getApplication(), Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "7"), 0, frame);
        ShadowMediaMetadataRetriever.addFrame(f.getAbsolutePath(), 0, frame);
        TCVideoChooseActivity chooser = follow(caller, TCVideoChooseActivity.class);
        RecyclerView grid = chooser.findViewById(com.ft.recorder.app.R.id.tc_choose_list);
        grid.getChildAt(0).performClick();
        settle();
        assertTrue(chooser.isFinishing());
    }
}
