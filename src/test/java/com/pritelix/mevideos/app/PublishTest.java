/*
 * Walks the publish flow under Robolectric, from choosing a video on the device to the server
 * storing it. provideVideo writes a small video file and registers Videos as the media store that
 * lists it. It also grants read permission and gives the metadata retriever a frame for the file.
 * chooseVideo picks that video in the chooser and returns the Intent the main screen starts, and
 * tests hand this Intent to PublishActivity. Categories are answered through
 * PublishHelp.answerCategoryPicker. Results are checked in the server's videos collection and in
 * the draft store.
 */
package com.pritelix.mevideos.app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ft.recorder.app.choose.TCVideoChooseActivity;
import com.ft.recorder.app.crop.CropActivity;
import com.google.gson.JsonObject;
import com.pritelix.mevideos.app.db.dao.DraftDao;
import com.pritelix.mevideos.app.module.Video.activity.PublishActivity;
import com.pritelix.mevideos.app.module.me.activity.DraftActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Publishing a video: chooser, publish page (cover, title, category), upload. */
public class PublishTest extends AppTest {

    /**
     * These bytes are written as the chosen video. The upload test downloads the stored file and
     * compares it with them byte for byte.
     */
    private static final byte[] VIDEO = "\0\0\0\030ftypmp42 a small stand-in video file".getBytes();

    /** The device's video store, holding one video: a file the run provides. */
    public static class Videos extends ContentProvider {
        /**
         * The field is static so provideVideo can set it before the registered instance answers
         * any query.
         */
        public static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns the same single row, whatever Uri, selection or order is asked
            // for. The row holds id 7, the file's path and name, and a 12000 ms duration.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION});
            c.addRow(new Object[]{7L, file.getAbsolutePath(), file.getName(), 12000L});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Any Uri is reported as MP4.
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // insert, delete and update change nothing. They return null or 0.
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

    /** Puts a video on the device and lets the app read it (its frames come from the retriever). */
    public static File provideVideo() throws Exception {
        // The file goes in the app's files directory under a fixed name, so a second call
        // overwrites it.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "holiday.mp4");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(VIDEO);
        }
        Videos.file = f;
        // Registering under MediaStore.AUTHORITY routes the app's media store queries to Videos.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Videos());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_VIDEO");
        // Both lookups below are given the same 320x180 blue frame at time 0.
        Bitmap frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        // The Uri ends in 7, the _ID in the provider's row, so a frame requested by content Uri
        // matches. The second addFrame covers a lookup by file path.
        Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "7");
        ShadowMediaMetadataRetriever.addFrame(RuntimeEnvironment.getApplication(), uri, 0, frame);
        ShadowMediaMetadataRetriever.addFrame(f.getAbsolutePath(), 0, frame);
        return f;
    }

    /** From the main screen, the chooser's pick: the Intent MainActivity opens the publish page with. */
    private Intent chooseVideo() throws Exception {
        File video = provideVideo();
        // The main screen is started first because it is the activity expected to start the
        // publish page once the chooser's pick is made.
        MainActivity main = start(MainActivity.class);
        TCVideoChooseActivity chooser = start(TCVideoChooseActivity.class);
        RecyclerView grid = chooser.findViewById(R.id.tc_choose_list);
        // Exactly one item is listed, since the provider always returns one row.
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        settle();
        assertTrue(chooser.isFinishing());
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), next.getComponent().getClassName());
        // VIDEO_PATH must carry the absolute path of the file provideVideo wrote.
        assertEquals(video.getAbsolutePath(), next.getStringExtra("VIDEO_PATH"));
        return next;
    }

    @Test
    public void choosingAVideoOpensThePublishPageWithIt() throws Exception {
        loginAsSeedUser();
        Intent next = chooseVideo();
        // CONVERIMG names a cover file that must already exist before the publish page opens.
        assertTrue(new File(next.getStringExtra("CONVERIMG")).isFile());
        start(PublishActivity.class, next);
        settle();
        assertEquals("设置封面成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCroppedVideoFrameBecomesTheCover() throws Exception {
        loginAsSeedUser();
        Intent chosen = chooseVideo();
        PublishActivity publish = start(PublishActivity.class, chosen);
        publish.findViewById(R.id.txtChoose).performClick();
        settle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The 视频截图 option must start CropActivity, passing the chosen video's path as CROP_PATH.
        PublishHelp.withText(sheet, "视频截图").performClick();
        Intent crop = Shadows.shadowOf(publish).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(chosen.getStringExtra("VIDEO_PATH"), crop.getStringExtra("CROP_PATH"));
        CropActivity cropper = start(CropActivity.class, crop);
        // The toast is reset so the one asserted below comes from confirming the crop, not from
        // the publish page opening.
        ShadowToast.reset();
        cropper.findViewById(R.id.crop_ok).performClick();
        settle();
        assertTrue(cropper.isFinishing());
        assertEquals("设置封面成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishingUploadsTheVideoAndTheServerListsIt() throws Exception {
        loginAsSeedUser();
        PublishActivity publish = start(PublishActivity.class, chooseVideo());
        settle();
        ((EditText) publish.findViewById(R.id.editTtile)).setText("海边的假期");
        publish.findViewById(R.id.txtCateValue).performClick();
        PublishHelp.answerCategoryPicker(publish);
        publish.findViewById(R.id.txtPublish).performClick();
        // settle runs twice before the success toast is checked.
        settle();
        settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.publish_success), ShadowToast.getTextOfLatestToast());
        JsonObject v = server.find("videos", "title", "海边的假期");
        assertNotNull(v);
        assertEquals("1", v.get("userId").getAsString());
        // These two ids belong to the first category and its first sub-category, which is what
        // answerCategoryPicker picks.
        assertEquals(1, v.get("newCateId").getAsInt()); // the picked 学前教育>绘本
        assertEquals(101, v.get("cateSubId").getAsInt());
        // The cover and the video file are both served from the server's files path. The video
        // must download byte-equal to VIDEO.
        assertTrue(v.get("coverUrl").getAsString().startsWith(server.url() + "/files/"));
        assertArrayEquals(VIDEO, PublishHelp.fetch(v.get("fileUrl").getAsString()));
        assertTrue(publish.isFinishing());
    }

    @Test
    public void missingCategoryOrTitleIsRefused() throws Exception {
        loginAsSeedUser();
        PublishActivity publish = start(PublishActivity.class, chooseVideo());
        settle();
        ((EditText) publish.findViewById(R.id.editTtile)).setText("海边的假期");
        // With no category picked, check_cate is the refusal shown, even though the title is set.
        publish.findViewById(R.id.txtPublish).performClick();
        settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.check_cate), ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.editTtile)).setText("   ");
        publish.findViewById(R.id.txtCateValue).performClick();
        PublishHelp.answerCategoryPicker(publish);
        publish.findViewById(R.id.txtPublish).performClick();
        settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.check_content), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.where("videos", "userId", "1").size());
    }

    @Test
    public void aCategoryConfirmedWithoutAPickIsStillAskedFor() throws Exception {
        loginAsSeedUser();
        PublishActivity publish = start(PublishActivity.class, chooseVideo());
        ((EditText) publish.findViewById(R.id.editTtile)).setText("海边的假期");
        publish.findViewById(R.id.txtCateValue).performClick();
        // Passing false confirms the picker without touching a sub-category, so publishing still
        // asks for a category.
        PublishHelp.answerCategoryPicker(publish, false);
        publish.findViewById(R.id.txtPublish).performClick();
        settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.check_cate), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSavedDraftReopensWithItsTitleAndIsGoneOncePublished() throws Exception {
        loginAsSeedUser();
        PublishActivity first = start(PublishActivity.class, chooseVideo());
        ((EditText) first.findViewById(R.id.editTtile)).setText("草稿里的假期");
        // txtkeep saves the page as a draft for user 1.
        first.findViewById(R.id.txtkeep).performClick();
        settle();
        DraftActivity drafts = start(DraftActivity.class);
        // The first draft of user 1 is reopened through DraftActivity. The publish page is then
        // built from the intent the draft screen started for a result.
        PublishActivity.start(drafts, DraftDao.getInstance().queryAllFootPrint("1").get(0));
        PublishActivity again = start(PublishActivity.class, Shadows.shadowOf(drafts).getNextStartedActivityForResult().intent);
        assertEquals("草稿里的假期", ((EditText) again.findViewById(R.id.editTtile)).getText().toString());
        again.findViewById(R.id.txtCateValue).performClick();
        PublishHelp.answerCategoryPicker(again);
        again.findViewById(R.id.txtPublish).performClick();
        settle();
        settle();
        assertNotNull(server.find("videos", "title", "草稿里的假期"));
        // Publishing the reopened draft must remove it, leaving user 1 with no drafts.
        assertTrue(DraftDao.getInstance().queryAllFootPrint("1").isEmpty());
    }
}
