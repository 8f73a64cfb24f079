package com.caltavio.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ApplicationPackageManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.stubs.server.LocalServers;
import com.caltavio.viewrelatived.activities.WelcomeActivity;
import com.wd.jni.ShadowDeviceCommunicateInter;
import java.io.File;
import java.io.IOException;
import java.security.CodeSigner;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.time.Duration;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;

/**
 * The host's part of a run under Robolectric: starts the launcher activity, runs the main looper
 * while the app's own threads work, brings up each activity that the app starts, and brings back
 * the one beneath when one finishes.
 */
public final class AppHost {
	/** The keystore whose certificate the app as installed carries (host.app.keystore), and its password (host.app.storepass). */
	public static final String KEYSTORE = System.getProperty("host.app.keystore", "target/host/app.p12");
	public static final String STOREPASS = System.getProperty("host.app.storepass", "android");
	/** The BSSID of the disk's hotspot: one in the app's ranges of the disk's MAC addresses (ProgressMacAddress). */
	private static final String DISK_BSSID = "00:1C:C2:17:18:40";
	/**
	 * The activity the test drives now.
	 */
	private Activity current;
	/**
	 * Controllers of the activities the app started, oldest first. The launcher activity is never
	 * in this list, so run never resumes it.
	 */
	private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
	private final List<Intent> viewed = new ArrayList<>();

	public Activity start(long millis) throws InterruptedException {
		LocalServers.start();
		joinWifi();
		seeDiskHotspot();
		installApp();
		// setup takes the activity through create, start and resume.
		current = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		return run(millis);
	}

	/** The phone is on a Wi-Fi network (Robolectric's default is a mobile one). */
	public static void joinWifi() {
		ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** The phone's Wi-Fi scan lists the disk's hotspot while the disk is on, unless the test set a scan of its own. */
	private static void seeDiskHotspot() {
		WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
		// A scan set by a test is left alone. The list installed here asks for the hotspot on
		// every get and size, so the disk going on or off shows without setting it again.
		if (wifi.getScanResults() == null || wifi.getScanResults().isEmpty())
			shadowOf(wifi).setScanResults(new AbstractList<ScanResult>() {
				private List<ScanResult> now() {
					String ssid = ShadowDeviceCommunicateInter.hotspot();
					// A WPA2 network seen at -40 dBm on 2437 MHz, which is 2.4 GHz channel 6.
					return ssid == null ? List.of() : List.of(ShadowScanResult.newInstance(ssid, DISK_BSSID, "[WPA2-PSK-CCMP][ESS]", -40, 2437));
				}

				@Override
				public ScanResult get(int i) {
					return now().get(i);
				}

				@Override
				public int size() {
					return now().size();
				}
			});
	}

	/** The app as installed on the phone carries the certificate of the keystore KEYSTORE (none when there is no such file). */
	private static void installApp() {
		File keystore = new File(KEYSTORE);
		// Without the file, the package's signatures stay as Robolectric has them.
		if (!keystore.isFile())
			return;
		try {
			KeyStore store = KeyStore.getInstance(keystore, STOREPASS.toCharArray());
			// Only the first alias's certificate is used.
			Certificate certificate = store.getCertificate(store.aliases().nextElement());
			Application app = RuntimeEnvironment.getApplication();
			shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
					new Signature[] { new Signature(certificate.getEncoded()) };
		} catch (GeneralSecurityException | IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The phone's package manager reads an archive's signers from its JAR signature: the certificates
	 * of its entries' code signers, the same for every entry; an archive not so signed has none.
	 */
	@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
	public static class PhonePackageManager extends ShadowApplicationPackageManager {
		@Implementation
		@Override
		protected PackageInfo getPackageArchiveInfo(String path, int flags) {
			Set<Certificate> signers = null;
			try (JarFile jar = new JarFile(path)) {
				for (JarEntry entry : Collections.list(jar.entries())) {
					// Files under META-INF hold the signature itself and are not signed.
					if (entry.isDirectory() || entry.getName().startsWith("META-INF/"))
						continue;
					// A JarEntry reports its code signers only after its data has been read to the
					// end.
					jar.getInputStream(entry).readAllBytes();
					Set<Certificate> these = new HashSet<>();
					for (CodeSigner signer : entry.getCodeSigners() == null ? new CodeSigner[0] : entry.getCodeSigners())
						these.add(signer.getSignerCertPath().getCertificates().get(0));
					// One unsigned entry, or one with a different set of signers, makes the whole
					// archive count as unsigned.
					if (these.isEmpty() || signers != null && !signers.equals(these))
						return null;
					signers = these;
				}
				// An archive with no entries outside META-INF has no signers either.
				if (signers == null)
					return null;
				PackageInfo info = new PackageInfo();
				// Signatures are filled in only when asked for with GET_SIGNATURES.
				if ((flags & PackageManager.GET_SIGNATURES) != 0) {
					List<Signature> signatures = new ArrayList<>();
					for (Certificate c : signers)
						signatures.add(new Signature(c.getEncoded()));
					info.signatures = signatures.toArray(new Signature[0]);
				}
				return info;
			} catch (IOException | GeneralSecurityException | SecurityException e) {
				return null;
			}
		}
	}

	/** Runs the main looper for about that long, following the activities the app starts. */
	public Activity run(long millis) throws InterruptedException {
		// Steps of 100 ms of looper time, each followed by 20 ms of real sleep for the app's own
		// threads. For example, run(8000) takes 80 steps and about 1.6 s of real time.
		for (long t = 0; t < millis; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
			// At most one started intent is handled per step.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				started.add(Robolectric.buildActivity(activityClass(next), next).setup());
				current = started.get(started.size() - 1).get();
			} else if (next != null) {
				viewed.add(next);
			} else if (current.isFinishing() && !shown().isEmpty()) {
				// as the system does, the activity beneath the one that finished is resumed
				current = started.get(started.size() - 1).resume().get();
			}
		}
		return current;
	}

	public Activity current() {
		return current;
	}

	/** The activities that the app started and that are still open, oldest first. */
	public List<Activity> shown() {
		// This drops finished activities from started itself, not only from the returned list.
		started.removeIf(c -> c.get().isFinishing());
		List<Activity> out = new ArrayList<>();
		started.forEach(c -> out.add(c.get()));
		return out;
	}

	/** The intents without a component that the app started, for other apps to show. */
	public List<Intent> viewed() {
		return viewed;
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The texts of the shown TextViews of a view tree, in order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// A view that is not visible hides its whole subtree. Empty texts are left out.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), out);
	}

	/** The first shown list of a view tree that has items. */
	public static ListView shownList(View v) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		// A list whose adapter is empty is passed over in favour of a later one with items.
		if (v instanceof ListView && ((ListView) v).getAdapter() != null && ((ListView) v).getAdapter().getCount() > 0)
			return (ListView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView l = shownList(((ViewGroup) v).getChildAt(i));
				if (l != null)
					return l;
			}
		return null;
	}

	/** The first shown view of that id in a view tree. */
	public static View find(View v, int id) {
		return find(v, f -> f.getId() == id);
	}

	/** The first shown TextView with that text in a view tree. */
	public static View find(View v, String text) {
		return find(v, f -> f instanceof TextView && text.equals(((TextView) f).getText().toString()));
	}

	private static View find(View v, Predicate<View> match) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (match.test(v))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), match);
				if (f != null)
					return f;
			}
		return null;
	}

	/** Taps a view as a user does: only one that is shown and enabled. */
	public static void click(View v) {
		if (v == null || !v.isShown() || !v.isEnabled())
			throw new AssertionError(v == null ? "no such view" : v + (v.isShown() ? " is disabled" : " is not shown"));
		v.performClick();
	}

	/** Taps the row at that position of a shown list. */
	public static void click(AdapterView<?> list, int position) {
		if (list == null || !list.isShown())
			throw new AssertionError(list + " is not shown");
		// The position must belong to a laid-out row; otherwise the row view passed on is null.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
	}

	/** Taps the row of the file of that name in a shown file list. */
	public static void click(ListView list, String name) {
		click(list, position(list, name));
	}

	/** Taps the selection mark of the shown row of that file. */
	public static void mark(ListView list, String name) {
		// Only the laid-out rows are searched, and child i stands at position first-visible + i.
		for (int i = 0; i < list.getChildCount(); i++) {
			Object o = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
			if (o instanceof FileNode && name.equals(shownName((FileNode) o))) {
				click(list.getChildAt(i).findViewById(R.id.item_selected));
				return;
			}
		}
		throw new AssertionError(name + " not shown");
	}

	/** The names of the files of a file list, in order. */
	public static List<String> names(ListView list) {
		List<String> out = new ArrayList<>();
		// The names as the nodes hold them, not decoded as position and mark decode them.
		for (int i = 0; list != null && i < list.getCount(); i++)
			if (list.getItemAtPosition(i) instanceof FileNode)
				out.add(((FileNode) list.getItemAtPosition(i)).getFileName());
		return out;
	}

	/** Another app on the phone that takes text files, as the app's opener asks for one. */
	public static void installTextViewer() {
		ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.Open");
		IntentFilter texts = new IntentFilter(Intent.ACTION_SEND);
		try {
			texts.addDataType("text/plain");
		} catch (IntentFilter.MalformedMimeTypeException e) {
			throw new IllegalStateException(e);
		}
		// The activity is registered first, so the filter below has one to attach to.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, texts);
	}

	/** The position of the file of that name in a file list. */
	public static int position(ListView list, String name) {
		for (int i = 0; i < list.getCount(); i++)
			if (list.getItemAtPosition(i) instanceof FileNode && name.equals(shownName((FileNode) list.getItemAtPosition(i))))
				return i;
		throw new AssertionError(name + " not in list");
	}

	/** A file's name as its row shows it (the node holds it URL-coded). */
	private static String shownName(FileNode node) {
		return UtilTools.getUTF8CodeInfoFromURL(node.getFileName());
	}

	/** Opens the file or folder of that name in the shown list, as a tap does. */
	public void open(View root, String name) throws InterruptedException {
		// With no shown list that has items, click fails with "null is not shown".
		click(shownList(root), name);
		run(1500);
	}
}
