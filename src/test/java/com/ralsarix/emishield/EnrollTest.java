package com.ralsarix.emishield;

import static com.ralsarix.emishield.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralsarix.emishield.api.FdlRetrofitClint;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.fragment.VideoFragment;
import com.ralsarix.shield.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.Backend;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** The three enrollment QR screens, opened through their destinations in the main graph. */
@RunWith(RobolectricTestRunner.class)
public class EnrollTest {
    private static final String EXTRAS = "android.app.extra.PROVISIONING_ADMIN_EXTRAS_BUNDLE";
    private Backend backend;

    @Before
    public void setUp() {
        backend = backend();
    }

    /** Shows a destination of mobile_navigation (the dashboard that leads there is not in the build). */

    /** The text of the QR code an image view shows. */
    private static String decode(ImageView view) throws Exception {
        // Expects the view to hold a BitmapDrawable; its ARGB pixels go to ZXing, and decode
        // throws if no QR code is found.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private static String stored(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userDetail", Context.MODE_PRIVATE)
                .getString(key, null);
    }

    @Test
    public void enrollQrCarriesTheSignedInDealerAndTheVideoOpensOverIt() throws Exception {
        // The affiliation id given at registration must reappear in the QR extras.
        RetrofitClint.getInstance().getApi().register("Google Shop", "gshop@example.com", "g-4471", "secret1",
                DISTRIBUTOR, "Google Shop", "1 Road", "9000000009", 1, 11, 111, null).execute();
        signIn("gshop@example.com", "secret1");
        Fragment screen = destination(R.id.nav_enroll_device);

        JSONObject payload = new JSONObject(decode(screen.requireView().findViewById(R.id.imageView3)));
        assertEquals("com.ralsarix.eld/com.ralsarix.eld.MyDeviceAdminReceiver",
                payload.getString("android.app.extra.PROVISIONING_DEVICE_ADMIN_COMPONENT_NAME"));
        JSONObject extras = payload.getJSONObject(EXTRAS);
        // The id in the QR must equal the one sign-in stored in the userDetail preferences.
        assertEquals(stored("id"), extras.getString("id"));
        assertEquals("g-4471", extras.getString("affiliationId"));
        assertEquals("0", extras.getString("isKit"));

        screen.requireView().findViewById(R.id.floatingActionButton).performClick();
        // The click commits a fragment transaction; idling the main looper runs it before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment video = screen.getChildFragmentManager().findFragmentById(R.id.parent);
        assertTrue(video instanceof VideoFragment);
        // The video is placed in the screen's own parent container, over the QR.
        assertTrue(video.requireView().getParent() == screen.requireView().findViewById(R.id.parent));
    }

    @Test
    public void apexTabsSwitchBetweenTheDownloadPictureAndTheDealerQr() throws Exception {
        signIn(RETAILER, RETAILER_PASSWORD);
        View screen = destination(R.id.nav_apex_enroll_device).requireView();
        ImageView download = screen.findViewById(R.id.image), qr = screen.findViewById(R.id.imageView3);
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals(View.VISIBLE, download.getVisibility());
        assertEquals(View.GONE, qr.getVisibility());

        // Tab 1 shows the dealer QR and hides the download picture; tab 0 reverses it.
        tabs.getTabAt(1).view.performClick();
        assertEquals(View.GONE, download.getVisibility());
        assertEquals(View.VISIBLE, qr.getVisibility());
        // This QR holds Base64 of a JSON object, while the enroll screens encode the JSON
        // directly.
        JSONObject dealer = new JSONObject(new String(Base64.decode(decode(qr), Base64.DEFAULT)));
        assertEquals("2", dealer.getString("id"));
        assertEquals("Ravi Kumar", dealer.getString("name"));
        assertEquals("Ravi Mobile Store", dealer.getString("shopName"));
        assertEquals("9000000002", dealer.getString("number"));
        assertEquals("1", dealer.getString("key"));

        tabs.getTabAt(0).view.performClick();
        assertEquals(View.VISIBLE, download.getVisibility());
        assertEquals(View.GONE, qr.getVisibility());
    }

    @Test
    public void zteScreenFetchesSavesAndShowsTheEnrollmentToken() throws Exception {
        signIn(RETAILER, RETAILER_PASSWORD);
        // One zte key is credited; without it no token is issued.
        backend.creditKeys(RETAILER, "zte", 1);
        View screen = destination(R.id.newZteEnrollDeviceFragment).requireView();
        assertTrue(texts(screen).contains("Enroll Id - 2"));
        ImageView qr = screen.findViewById(R.id.imageView3);
        // The token arrives asynchronously; the QR is shown only once it is there.
        waitFor(() -> qr.getVisibility() == View.VISIBLE);

        // The token the server issued must be the one saved and the one inside the QR.
        String token = backend.user(RETAILER).get("enrollment_token").getAsString();
        assertEquals(token, stored("enrollmentToken"));
        assertEquals("Token Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar31).getVisibility());
        assertEquals(token, new JSONObject(decode(qr)).getJSONObject(EXTRAS)
                .getString("com.google.android.apps.work.clouddpc.EXTRA_ENROLLMENT_TOKEN"));
    }

    @Test
    public void zteScreenLeftBeforeItsTokenArrivesDropsTheAnswer() throws Exception {
        signIn(RETAILER, RETAILER_PASSWORD);
        backend.creditKeys(RETAILER, "zte", 1);
        // Both a successful and a failing answer are tried; neither may save a token once the
        // screen is removed.
        for (boolean fail : new boolean[]{false, true}) {
            Fragment[] screen = new Fragment[1];
            leaveBeforeTheAnswer(() -> screen[0] = destination(R.id.newZteEnrollDeviceFragment),
                    () -> screen[0].getParentFragmentManager().beginTransaction().remove(screen[0]).commitNow(), fail);
        }
        assertNull(stored("enrollmentToken"));
    }

    @Test
    public void zteScreenGetsNoTokenWithoutALicenceKey() throws Exception {
        signIn(RETAILER, RETAILER_PASSWORD);
        View screen = destination(R.id.newZteEnrollDeviceFragment).requireView();
        // The FDL client's Retrofit is read by reflection to reach its OkHttp dispatcher; once no
        // calls run, the request has ended and the checks below do not race it.
        Field field = FdlRetrofitClint.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) ((Retrofit) field.get(null)).callFactory();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);

        assertEquals(View.GONE, screen.findViewById(R.id.imageView3).getVisibility());
        // Without a key the spinner keeps showing and the QR never appears.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progressBar31).getVisibility());
        assertNull(stored("enrollmentToken"));
        // The server records no token as issued.
        assertFalse(backend.user(RETAILER).has("enrollment_token_issued"));
    }
}
