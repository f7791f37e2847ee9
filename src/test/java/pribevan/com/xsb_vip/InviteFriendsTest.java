/*
 * Drives the invite screen against a local seeded backend with user 1 signed in: it checks the
 * visible code and caption, decodes the on-screen QR and the share dialog's image with ZXing, and
 * expects both to carry the server's download page URL. It then closes the dialog and taps back.
 * The server is started inside the test and stopped in tearDown, so each test gets its own
 * backend.
 */
package pribevan.com.xsb_vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pribevan.stub.BackendServer;
import com.pribevan.xsb.TestHost;
import com.xsb.dialog.InviteFriendsDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import pribevan.com.xsb_vip.activity.InviteFriendsActivity;

/**
 * Invite friends (another version's screen, started by an Intent): the signed-in user's code, the
 * QR code of the download page, the share image in the dialog, back. Native graphics, so that the
 * share image is really drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteFriendsTest {
    private BackendServer server;

    @After
    public void tearDown() throws Exception {
        server.stop();
        TestHost.reset();
    }

    private static Bitmap bitmapOf(ImageView view) {
        // The cast assumes the ImageView holds a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // One ARGB int per pixel, read row by row with the width as stride; a 300×300 bitmap gives
        // 90000 ints.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // QRCodeReader throws when it finds no code, so an unreadable image fails the test rather
        // than comparing null.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void showsCodeAndDownloadQrAndShareOpensDialogWithShareImage() throws Exception {
        server = TestHost.startServer(BackendServer.SEED);
        TestHost.signIn(server, 1);
        // setup() takes the activity through create, start, resume and visible, so the views are
        // laid out before they are read.
        InviteFriendsActivity screen = Robolectric.buildActivity(InviteFriendsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InviteFriendsActivity.class)).setup().get();

        String text = TestHost.visibleText(screen.getWindow().getDecorView());
        // Passing the whole text as the message shows what was visible when the check fails.
        assertTrue(text, text.contains("A1B2C3"));
        assertTrue(text, text.contains("扫码下载新闻"));
        Bitmap qr = bitmapOf((ImageView) screen.findViewById(R.id.xsb_invite_friends_qrcode));
        // The expected URL is server.url() with the page path appended directly.
        assertEquals(server.url() + "article/download.html", decode(qr));

        TestHost.click(screen.findViewById(R.id.xsb_invite_friends_share));
        // The cast fails if the share button shows any other kind of dialog.
        InviteFriendsDialog dialog = (InviteFriendsDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Bitmap share = bitmapOf((ImageView) dialog.findViewById(R.id.xsb_invite_friends_dialog_image));
        assertEquals(server.url() + "article/download.html", decode(share));

        dialog.dismiss();
        TestHost.click(screen.findViewById(R.id.img_title_left));
        // isFinishing is true once the back button has called finish().
        assertTrue(screen.isFinishing());
    }
}
