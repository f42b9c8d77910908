/*
 * Robolectric tests drive FileManagerActivity against the media folder that the inherited drone
 * exposes, which the activity reaches through SftpManager. keepTheMedia snapshots camera_super
 * once into a temp folder. Before each test, setUp restores that snapshot, wipes the phone-side
 * mirror under LOCAL_PATH, marks the plane connected and connects. Each test calls open() first,
 * then finds rows through the adapter's item list and their on-screen holders, running the main
 * looper between taps. Expected listings are read straight from disk: day folders are named
 * yyyyMMdd, originals sit beside "_small.jpg" thumbnails, and the screen groups them under
 * yyyy-MM-dd date rows.
 */
package com.gartavio.www.uav.ui.activity;

import static com.gartavio.www.uav.ThisMachine.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.DroneOnThisMachine;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.ThisMachine;
import com.gartavio.www.uav.bean.FileBean;
import com.gartavio.www.uav.bean.FileDateBean;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.net.SftpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * The media browser over SFTP against the drone stand-in's media folder.
 */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest extends DroneOnThisMachine {
    /**
     * media is the live folder the tests change; sample is the untouched copy that setUp restores
     * from, so both are static and set once in keepTheMedia.
     */
    private static File media, sample;
    /**
     * Ids of the per-file selection mark and the per-date select-all button, passed to tap() and
     * part().
     */
    private static final int SELECT = R.id.iv_of_file_selected_state, SELECT_DAY = R.id.iBtn_of_select_all;
    private ActivityController<FileManagerActivity> screen;
    private FileManagerActivity activity;
    /**
     * Folder names in yyyyMMdd form; drone() and expected() read the media day folders named by
     * these two values.
     */
    private final String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
    /**
     * Yesterday is now minus 86400000 ms, i.e. 24 hours, formatted the same way.
     */
    private final String yesterday = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 86400000L));

    @BeforeClass
    public static void keepTheMedia() throws Exception {
        media = drone.getMediaDir();
        // A fresh temp directory, so the Files.copy calls inside copy() find no existing target.
        sample = Files.createTempDirectory("drone-sample").toFile();
        copy(new File(media, "camera_super"), new File(sample, "camera_super"));
    }

    @Before
    public void setUp() throws Exception {
        ThisMachine.freshToasts();
        // Each test starts from the stand-in's own media and an empty mirror on the phone.
        delete(new File(media, "camera_super"));
        copy(new File(sample, "camera_super"), new File(media, "camera_super"));
        // Without this, thumbnails or originals saved by an earlier test would already be in the
        // mirror.
        delete(new File(FileManagerActivity.LOCAL_PATH));
        // What ControlActivity does when the camera link comes up.
        App.getInstance().setConnectPlane(true);
        // The connection is opened after the plane is marked connected, the same order the comment
        // above describes.
        SftpManager.getInstance().connect();
    }

    @After
    public void tearDown() {
        // screen stays null until open() runs, so a test that fails earlier skips the lifecycle
        // calls.
        if (screen != null) {
            screen.pause().stop().destroy(); // as leaving the screen does; it stops listening to the bus
        }
        SftpManager.getInstance().disconnect();
    }

    @Test
    public void photosAndVideosAreListedByDayNewestFirstWithTheirThumbnails() throws Exception {
        // The empty day folder must neither be listed nor kept; the check further down shows it is
        // removed from the media folder.
        new File(media, "camera_super/pic/20200101").mkdirs(); // an empty day folder
        open();
        assertEquals(expected("pic"), groups());
        // Date rows come out newest first: today, then yesterday.
        assertEquals(Arrays.asList(dashed(today), dashed(yesterday)), new ArrayList<>(groups().keySet()));
        for (String name : drone("pic", today)) {
            // Listing fetches only thumbnails into the mirror, never the originals, and the list
            // shows them decoded 80 px wide.
            assertTrue(thumb(mirror("pic", today), name).isFile());
            assertFalse(new File(mirror("pic", today), name).exists());
            assertEquals(80, width(part(name, R.id.iv_of_picture_file_in_list)));
        }
        assertFalse(new File(media, "camera_super/pic/20200101").exists());

        // Switches to videos; the list reloads asynchronously, so the test waits for the first
        // video's name.
        activity.iBtnOfFileMode.performClick();
        assertTrue(ThisMachine.waitFor(() -> lists(drone("vid", today).get(0))));
        assertEquals(expected("vid"), groups());
        // Sharing is hidden in video mode.
        assertEquals(View.GONE, activity.iBtnOfShare.getVisibility());
        assertEquals(View.VISIBLE, part(drone("vid", today).get(0), R.id.iv_of_video).getVisibility());

        // A new video named in the same dated pattern as the others and given 24 zero bytes, plus
        // a thumbnail copied from a picture's, so only a refresh can make it appear.
        String added = dashed(today) + "_235959_9";
        Files.write(new File(media, "camera_super/vid/" + today + "/" + added + ".mp4").toPath(), new byte[24]);
        copy(new File(media, "camera_super/pic/" + today + "/" + drone("pic", today).get(0).replace(".jpg", "_small.jpg")),
                new File(media, "camera_super/vid/" + today + "/" + added + "_small.jpg"));
        activity.iBtnOfRefresh.performClick();
        assertTrue(ThisMachine.waitFor(() -> lists(added + ".mp4")));
        assertEquals(expected("vid"), groups());
    }

    @Test
    public void singleFilesAndWholeDatesAreSelected() throws Exception {
        open();
        String first = drone("pic", today).get(0);
        // part() looks the cell up again each time, because a redraw may rebind it to another
        // view.
        View mark = part(first, SELECT); // the mark as a user sees it: drawn, with a size to tap
        assertTrue(mark.isShown() && mark.getWidth() > 0 && mark.getHeight() > 0 && ((ImageView) mark).getDrawable() != null);
        tap(first, SELECT);
        assertEquals(1, activity.selectedImgList.size());
        assertTrue(part(first, SELECT).isSelected());

        // Selecting the whole day after one of its files selects each file once.
        tap(dashed(today), SELECT_DAY);
        // Two is the number of originals in today's folder; the file already selected is not added
        // a second time.
        assertEquals(2, activity.selectedImgList.size());
        assertTrue(part(dashed(today), SELECT_DAY).isSelected());
        for (String name : drone("pic", today)) {
            assertTrue(part(name, SELECT).isSelected());
        }
        assertFalse(part(drone("pic", yesterday).get(0), SELECT).isSelected());

        // A second tap on the date clears every file of that day, including the one selected on
        // its own.
        tap(dashed(today), SELECT_DAY);
        assertEquals(0, activity.selectedImgList.size());
        assertFalse(part(first, SELECT).isSelected());
    }

    @Test
    public void aPictureIsDownloadedWithProgressAndShown() throws Exception {
        open();
        String name = drone("pic", today).get(0);
        // A picture cell opens a preview dialog and downloads the original.
        cell(name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(ThisMachine.waitFor(() -> bean(name).isDownload()));
        // More than 1000 bytes separates the downloaded original from an empty placeholder.
        assertTrue(new File(mirror("pic", today), name).length() > 1000);
        ProgressBar progress = (ProgressBar) dialog.findViewById(R.id.pb_of_img);
        assertEquals(100, progress.getProgress());
        assertEquals(View.GONE, progress.getVisibility());
        // The preview decodes the picture 320 px wide, against 80 px in the list.
        assertEquals(320, width(dialog.findViewById(R.id.iv_of_img)));
        assertEquals("下载成功！", toast());

        // A picture no longer on the drone: its preview fails and leaves nothing behind.
        String gone = drone("pic", yesterday).get(0);
        // The file is removed on disk after listing, so its cell is still on screen when tapped.
        new File(media, "camera_super/pic/" + yesterday + "/" + gone).delete();
        Thread.sleep(1000); // the grid ignores a second tap within one second
        cell(gone).performClick();
        assertTrue(ThisMachine.waitFor(() -> text(R.string.no_file_in_plane).equals(toast())));
        assertFalse(bean(gone).isDownload());
        assertFalse(new File(mirror("pic", yesterday), gone).exists());
        // Neither the picture nor its name with "_db" appended may be left in the mirror.
        assertFalse(new File(mirror("pic", yesterday), gone + "_db").exists());
    }

    @Test
    public void aVideoIsDownloadedInItsCellAndThenPlayed() throws Exception {
        open();
        activity.iBtnOfFileMode.performClick();
        String name = drone("vid", today).get(0);
        assertTrue(ThisMachine.waitFor(() -> lists(name)));
        View cell = cell(name);
        // Unlike a picture, a video cell downloads in place, with the progress bar inside the
        // cell.
        cell.performClick();
        assertEquals(View.VISIBLE, cell.findViewById(R.id.pb_of_file_download).getVisibility());
        // 24 bytes is the full size expected of the sample video, so this waits for the complete
        // file.
        assertTrue(ThisMachine.waitFor(() -> bean(name).isDownload() && new File(mirror("vid", today), name).length() == 24));
        assertEquals(View.GONE, part(name, R.id.pb_of_file_download).getVisibility());

        Thread.sleep(1000); // the grid ignores a second tap within one second
        // Once downloaded, the same cell plays the local file through an ACTION_VIEW intent
        // instead of downloading again.
        cell(name).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/mp4", play.getType());
        assertEquals(Uri.fromFile(new File(mirror("vid", today), name)), play.getData());

        // A video no longer on the drone: the download stops and the cell is freed.
        String gone = drone("vid", yesterday).get(0);
        new File(media, "camera_super/vid/" + yesterday + "/" + gone).delete();
        Thread.sleep(1000); // as above
        cell(gone).performClick();
        assertTrue(ThisMachine.waitFor(() -> text(R.string.no_file_in_plane).equals(toast())));
        assertFalse(bean(gone).isDownload());
        assertEquals(View.GONE, part(gone, R.id.pb_of_file_download).getVisibility());
    }

    @Test
    public void selectedPicturesAreDeletedFromTheDroneThePhoneOrBoth() throws Exception {
        open();
        // With two originals today (see the selection test), indexes 0 and 1 are today's and 2 and
        // 3 yesterday's, matching the day folders checked below.
        List<String> names = new ArrayList<>(drone("pic", today));
        names.addAll(drone("pic", yesterday));

        // Nothing selected: confirming deletes nothing.
        confirmDelete(R.id.cb_of_plane);
        assertEquals(expected("pic"), groups());

        // cb_of_plane removes the original and its thumbnail from the media folder.
        deleteOne(names.get(0), R.id.cb_of_plane);
        assertFalse(onDrone(names.get(0)).exists());
        assertFalse(new File(onDrone(names.get(0)).getPath().replace(".jpg", "_small.jpg")).exists());

        // A picture whose original is on the phone stays listed, unselected, after a drone delete;
        // later deletes leave that original alone.
        File original = new File(mirror("pic", yesterday), names.get(3));
        // The original is put on the phone before the drone-side delete.
        copy(onDrone(names.get(3)), original);
        tap(names.get(3), SELECT);
        confirmDelete(R.id.cb_of_plane);
        assertFalse(onDrone(names.get(3)).exists());
        assertFalse(part(names.get(3), SELECT).isSelected());
        assertEquals(0, activity.selectedImgList.size());

        // cb_of_local keeps the drone copy but removes the phone's thumbnail, and the file leaves
        // the list.
        deleteOne(names.get(1), R.id.cb_of_local);
        assertTrue(onDrone(names.get(1)).exists());
        assertFalse(thumb(mirror("pic", today), names.get(1)).exists());

        // cb_of_all removes it in both places, yet the phone original saved above survives and
        // stays listed.
        deleteOne(names.get(2), R.id.cb_of_all);
        assertFalse(onDrone(names.get(2)).exists());
        assertFalse(thumb(mirror("pic", yesterday), names.get(2)).exists());
        assertTrue(original.exists());
        assertTrue(lists(names.get(3)));
    }

    @Test
    public void selectedPicturesAreSharedThroughTheShareServiceOrTheSystem() throws Exception {
        open();
        String name = drone("pic", today).get(0);
        // What gets shared is the phone-side thumbnail path, not the original.
        String thumb = thumb(mirror("pic", today), name).getPath();

        // Nothing selected: nothing is shared.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // Compared by identity afterwards to prove no new share was sent.
        Platform.ShareParams before = wechat.getLastShare();
        share(R.id.iBtn_of_share2);
        assertEquals(text(R.string.share_content_is_null), toast());
        assertSame(before, wechat.getLastShare());

        tap(name, SELECT);
        share(R.id.iBtn_of_share2);
        assertNotSame(before, wechat.getLastShare());
        assertEquals(thumb, wechat.getLastShare().getImagePath());
        assertEquals(Platform.SHARE_IMAGE, wechat.getLastShare().getShareType());
        share(R.id.iBtn_of_share3);
        assertEquals(thumb, ShareSDK.getPlatform(SinaWeibo.NAME).getLastShare().getImagePath());

        // With no app installed for the first target, sharing fails with a toast; installing the
        // package makes the same tap start a direct ACTION_SEND.
        share(R.id.iBtn_of_share1);
        assertEquals(text(R.string.failed_to_share_target), toast());
        install("com.tencent.mobileqq");
        share(R.id.iBtn_of_share1);
        Intent qq = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, qq.getAction());
        assertEquals("com.tencent.mobileqq.activity.JumpActivity", qq.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(thumb)), qq.getParcelableExtra(Intent.EXTRA_STREAM));

        // The fourth target sends ACTION_SEND_MULTIPLE with a list of file Uris, here holding one
        // thumbnail.
        install("com.tencent.mm");
        share(R.id.iBtn_of_share4);
        Intent moments = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, moments.getAction());
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", moments.getComponent().getClassName());
        assertEquals(Arrays.asList(Uri.fromFile(new File(thumb))), moments.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void onlyDatedOriginalsGetThumbnailsAndDaysSortNewestFirst() throws Exception {
        // An older day folder holding a dated original with its thumbnail, an undated pair, and a
        // thumbnail whose original is missing.
        File day = new File(media, "camera_super/pic/20200105");
        day.mkdirs();
        File small = new File(media, "camera_super/pic/" + today + "/" + drone("pic", today).get(0).replace(".jpg", "_small.jpg"));
        for (String name : new String[]{"2020-01-05_100000_1.jpg", "2020-01-05_100000_1_small.jpg", "notes.jpg", "notes_small.jpg",
                "2020-01-05_100000_2_small.jpg"}) {
            copy(small, new File(day, name));
        }
        // A folder whose name is not a date, holding only a thumbnail.
        new File(media, "camera_super/pic/DCIM").mkdirs();
        copy(small, new File(media, "camera_super/pic/DCIM/IMG_20200105_small.jpg"));

        open();
        // The older day sorts after today and yesterday.
        assertEquals(Arrays.asList(dashed(today), dashed(yesterday), "2020-01-05"), new ArrayList<>(groups().keySet()));
        // Of the five files only the dated original with a matching thumbnail is listed.
        assertEquals(new TreeSet<>(Arrays.asList("2020-01-05_100000_1.jpg")), groups().get("2020-01-05"));
        // The mirror of that day holds only the listed file's thumbnail.
        assertEquals(Arrays.asList("2020-01-05_100000_1_small.jpg"), Arrays.asList(mirror("pic", "20200105").list()));
        // The non-date folder is not mirrored at all.
        assertFalse(mirror("pic", "DCIM").exists());
    }

    @Test
    public void aRefreshDropsThumbnailsOfFilesGoneFromTheDroneUnlessTheFileIsOnThePhone() throws Exception {
        open();
        String kept = drone("pic", yesterday).get(0), dropped = drone("pic", yesterday).get(1);
        // kept gets its original on the phone; then yesterday's whole folder leaves the drone.
        copy(new File(media, "camera_super/pic/" + yesterday + "/" + kept), new File(mirror("pic", yesterday), kept));
        delete(new File(media, "camera_super/pic/" + yesterday));

        activity.iBtnOfRefresh.performClick();
        assertTrue(ThisMachine.waitFor(() -> !lists(dropped)));
        // kept still lists, marked downloaded with its download icon hidden, and its thumbnail
        // stays; dropped loses both its row and its thumbnail.
        assertTrue(bean(kept).isDownload());
        assertEquals(View.GONE, part(kept, R.id.iv_of_file_download).getVisibility());
        assertTrue(thumb(mirror("pic", yesterday), kept).exists());
        assertFalse(thumb(mirror("pic", yesterday), dropped).exists());
    }

    @Test
    public void withTheSaveToSdSettingTheSdCardFoldersAreListed() throws Exception {
        // Yesterday's folder is deleted from camera_super/pic, yet its row still appears, so with
        // this setting the listing reads a folder whose mirror lands under media/sdcard.
        AppSettings.getInstance().setSaveToSd(true);
        delete(new File(media, "camera_super/pic/" + yesterday));
        open();
        assertEquals(Arrays.asList(dashed(today), dashed(yesterday)), new ArrayList<>(groups().keySet()));
        assertTrue(new File(FileManagerActivity.LOCAL_PATH + "/media/sdcard/camera_super/pic/" + yesterday).isDirectory());
    }

    @Test
    public void onlyMomentsTakesMoreThanOneFile() throws Exception {
        open();
        // Selects both of today's pictures.
        tap(dashed(today), SELECT_DAY);
        Platform.ShareParams before = ShareSDK.getPlatform(Wechat.NAME).getLastShare();
        int[] targets = {R.id.iBtn_of_share1, R.id.iBtn_of_share2, R.id.iBtn_of_share3};
        // Refusal messages line up index by index with the three targets above.
        int[] refusals = {R.string.qq_share_too_more, R.string.wechat_share_too_more, R.string.sina_share_too_more};
        for (int i = 0; i < targets.length; i++) {
            share(targets[i]);
            assertEquals(text(refusals[i]), toast());
        }
        assertSame(before, ShareSDK.getPlatform(Wechat.NAME).getLastShare());
        install("com.tencent.mm");
        share(R.id.iBtn_of_share4);
        // The fourth target accepts both files in one intent.
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    // --- helpers

    private void open() throws Exception {
        // setup() runs create, start and resume; listing is asynchronous, so the test waits for at
        // least one item.
        screen = Robolectric.buildActivity(FileManagerActivity.class).setup();
        activity = screen.get();
        assertTrue(ThisMachine.waitFor(() -> activity.fileListAdapter.getItemCount() > 0));
    }

    private static void idle() {
        // Runs the tasks queued on Robolectric's main looper, such as dialog shows and view
        // rebinds.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void deleteOne(String name, int location) throws Exception {
        tap(name, SELECT);
        confirmDelete(location);
        // The row leaves the list and the selection is emptied after each delete.
        assertTrue(ThisMachine.waitFor(() -> !lists(name)));
        assertEquals(0, activity.selectedImgList.size());
    }

    private void confirmDelete(int location) throws Exception {
        activity.iBtnOfDelete.performClick();
        // Lets the confirm dialog come up before it is read.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // location is one of cb_of_plane, cb_of_local or cb_of_all, picked before pressing delete.
        dialog.findViewById(location).performClick();
        dialog.findViewById(R.id.btn_of_delete).performClick();
        // The delete ends when the dialog is dismissed.
        assertTrue(ThisMachine.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    private void share(int target) {
        activity.iBtnOfShare.performClick();
        idle(); // lets the next bound click through
        ShadowDialog.getLatestDialog().findViewById(target).performClick();
        idle();
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers the package with Robolectric's package manager, so the app sees it as
        // installed.
        shadowOf(App.getInstance().getPackageManager()).installPackage(info);
    }

    private static String text(int id) {
        return App.getInstance().getString(id);
    }

    private static int width(View image) {
        // Assumes the view is an ImageView showing a BitmapDrawable; returns the decoded bitmap's
        // pixel width.
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getWidth();
    }

    /** The listed file or date row with this name, or null. */
    private Object item(String label) {
        for (Object item : activity.fileListAdapter.getItems()) {
            // A FileBean matches on file name and any other item is cast to FileDateBean and
            // matches on date; a third item type would throw ClassCastException.
            if (label.equals(item instanceof FileBean ? ((FileBean) item).getFileName() : ((FileDateBean) item).getDate())) {
                return item;
            }
        }
        return null;
    }

    private boolean lists(String name) {
        return item(name) != null;
    }

    private FileBean bean(String name) {
        return (FileBean) item(name);
    }

    private void tap(String label, int id) {
        part(label, id).performClick();
        idle();
    }

    private View part(String label, int id) {
        return cell(label).findViewById(id);
    }

    /** The grid cell (file name) or date row (yyyy-MM-dd) as it is on screen. */
    private View cell(String label) {
        // Idles first so the RecyclerView has bound the latest items before a holder is looked up.
        idle();
        int position = activity.fileListAdapter.getItems().indexOf(item(label));
        // An item that is missing or not bound on screen leaves no holder here, and the test then
        // fails with NullPointerException.
        return activity.rvOfFileList.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Date rows with the names listed under each, in screen order. */
    private Map<String, TreeSet<String>> groups() {
        Map<String, TreeSet<String>> groups = new LinkedHashMap<>();
        // Assumes the first item is a date row; a file before any date would hit this null.
        TreeSet<String> names = null;
        for (Object item : activity.fileListAdapter.getItems()) {
            if (item instanceof FileDateBean) {
                // Each date row starts a new sorted set that the following file items fill.
                groups.put(((FileDateBean) item).getDate(), names = new TreeSet<>());
            } else {
                names.add(((FileBean) item).getFileName());
            }
        }
        return groups;
    }

    private Map<String, TreeSet<String>> expected(String kind) {
        Map<String, TreeSet<String>> groups = new LinkedHashMap<>();
        // Only today and yesterday are expected, in that order, matching the newest-first screen
        // order.
        groups.put(dashed(today), new TreeSet<>(drone(kind, today)));
        groups.put(dashed(yesterday), new TreeSet<>(drone(kind, yesterday)));
        return groups;
    }

    /** The originals (not thumbnails) in one day folder of the drone. */
    private static List<String> drone(String kind, String day) {
        List<String> names = new ArrayList<>();
        // The TreeSet sorts names, so get(0) picks the same file every time.
        for (String name : new TreeSet<>(Arrays.asList(new File(media, "camera_super/" + kind + "/" + day).list()))) {
            if (!name.endsWith("_small.jpg")) {
                names.add(name);
            }
        }
        return names;
    }

    private static File onDrone(String name) {
        // The first ten characters, yyyy-MM-dd, lose their dashes to give the day folder; a name
        // starting "2020-01-05" maps to pic/20200105.
        return new File(media, "camera_super/pic/" + name.substring(0, 10).replace("-", "") + "/" + name);
    }

    private static File thumb(File dir, String name) {
        // Only ".jpg" is replaced, so a video name comes back unchanged.
        return new File(dir, name.replace(".jpg", "_small.jpg"));
    }

    private static File mirror(String kind, String day) {
        return new File(FileManagerActivity.LOCAL_PATH + "/camera_super/" + kind + "/" + day);
    }

    private static String dashed(String day) {
        // "20200105" becomes "2020-01-05".
        return day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6);
    }

    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            // Recurses so nested day folders are copied with the same names.
            for (File child : from.listFiles()) {
                copy(child, new File(to, child.getName()));
            }
        } else {
            Files.copy(from.toPath(), to.toPath());
        }
    }

    private static void delete(File file) {
        // listFiles() returns null for a plain file or a missing path, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children are removed first because File.delete cannot remove a non-empty directory.
        file.delete();
    }
}
