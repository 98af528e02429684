// Stand-in for the browser's JavaScript window object handed to an applet: the page's functions
// the applet calls are printed as "[page] name(args)" and logged, so the page and tests can wait for them.
package netscape.javascript;

import java.applet.Applet;
import java.util.ArrayList;
import java.util.List;

public class JSObject {
	private static final JSObject WINDOW = new JSObject();
	private static final List<String> CALLED = new ArrayList<>();

	/** The page's window (one page per JVM). */
	public static JSObject getWindow(Applet applet) {
		return WINDOW;
	}

	/** Calls the page's function: prints it, logs its name and returns null. */
	public Object call(String name, Object[] args) {
		StringBuilder line = new StringBuilder("[page] " + name + "(");
		for (int i = 0; args != null && i < args.length; i++) {
			line.append(i > 0 ? ", " : "").append(args[i]);
		}
		System.out.println(line.append(")"));
		synchronized (CALLED) {
			CALLED.add(name);
			CALLED.notifyAll();
		}
		// Always null here, whereas the real JSObject.call returns the JavaScript function's
		// result as a Java object.
		return null;
	}

	/** How many times the page's function name has been called. */
	public static int count(String name) {
		synchronized (CALLED) {
			int n = 0;
			for (String s : CALLED) {
				n += s.equals(name) ? 1 : 0;
			}
			return n;
		}
	}

	/** Waits up to millis until name has been called more than before times; true when it has. */
	public static boolean await(String name, int before, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		synchronized (CALLED) {
			while (count(name) <= before) {
				long left = end - System.currentTimeMillis();
				if (left <= 0) {
					return false;
				}
				CALLED.wait(left);
			}
			return true;
		}
	}
}
