/*
 * Tests small utilities under Robolectric. AmountFormatter.format2 groups thousands and rounds
 * halves to even. NewShareTypes lists are mapped to titles, ids and icons in list order.
 * LoginLauncher picks the login activity by AppFlavor. SecondaryDexTracker stores a dex digest
 * read from the APK manifest. The flavor is set back to "platform" after each test because the
 * login test switches it.
 */
package com.priritor.platform.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.veldania.priritor.R;

import flavor.AppFlavor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import redpacket.AmountFormatter;

@RunWith(RobolectricTestRunner.class)
public class PlatformUtilsTest {
    @After
    public void resetFlavor() {
        AppFlavor.setFlavor("platform");
    }

    @Test
    public void format2GroupsThousandsAndRoundsHalfEven() {
        // 1234.5 rounds down to 1,234 and 1235.5 rounds up to 1,236; both halves go to the even
        // neighbour.
        assertEquals("1,234", AmountFormatter.format2("1234.5"));
        assertEquals("1,236", AmountFormatter.format2("1235.5"));
    }

    @Test
    public void shareListsKeepTheirOrderAndMapIdsAndIcons() {
        assertArrayEquals(new String[] {"微信", "朋友圈", "微博"},
                NewShareTypes.toTitles(NewShareTypes.wechatMomentsWeiboTypes()));
        // The ids follow the order of allShareTypesList.
        assertArrayEquals(new int[] {9, 1, 2, 3, 11, 12, 10}, NewShareTypes.toShareIds(NewShareTypes.allShareTypesList()));
        assertArrayEquals(new int[] {R.drawable.new_ic_sina_icon}, NewShareTypes.toIconResIds(NewShareTypes.weiboOnlyTypes()));
        // Leaving out the interest-circle type leaves six types.
        assertEquals(6, NewShareTypes.typesExceptInterestCircle().size());
    }

    @Test
    public void loginOpensThePageOfTheFlavor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 7 with status false gives Only_Login false.
        LoginLauncher.startLoginForResultWithStatus(activity, 7, false);
        Intent platform = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.priritor.platform.activity.LoginActivity.class.getName(), platform.getComponent().getClassName());
        assertEquals(false, platform.getBooleanExtra("Only_Login", true));
        // With the other flavor, startLoginForResult targets the other package's LoginActivity and
        // sets Only_Login to true.
        AppFlavor.setFlavor("greenchina");
        LoginLauncher.startLoginForResult(activity, 7);
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.veldania.priritor.activity.LoginActivity.class.getName(), other.getComponent().getClassName());
        assertTrue(other.getBooleanExtra("Only_Login", false));
    }

    @Test
    public void saveDexSha1StoresTheManifestDigestUnderTheVersion() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Builds a temporary jar whose manifest has a main version of 1.0 and a per-entry section
        // for classes2.dex carrying SHA1-Digest.
        File apk = File.createTempFile("app", ".apk");
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        Attributes dex = new Attributes();
        dex.putValue("SHA1-Digest", "abc123=");
        manifest.getEntries().put("classes2.dex", dex);
        // JarOutputStream writes the manifest as soon as it is constructed. Closing it leaves a
        // jar holding only the manifest.
        new JarOutputStream(new FileOutputStream(apk), manifest).close();
        // Points the app's sourceDir at the temporary jar so that saveDexSha1 reads it.
        context.getApplicationInfo().sourceDir = apk.getPath();
        SecondaryDexTracker.saveDexSha1(context);
        // The digest is expected under the key DEX_HAS_LOAD in the preferences file named 1.0.
        assertEquals("abc123=", context.getSharedPreferences("1.0", Context.MODE_PRIVATE).getString("DEX_HAS_LOAD", null));
    }
}
