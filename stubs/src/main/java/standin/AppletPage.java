// Stand-in for the browser page that embeds the applet: gives it its parameters and code base,
// shows it in a frame, runs init and start, and calls its public methods as the page's JavaScript
// would, one typed line "method arg1 arg2 ..." at a time ("quit" or end of input ends the page).
// Arguments: name=value applet parameters and codebase=URL.
package standin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import netscape.javascript.JSObject;

public class AppletPage {

	public static void main(String[] args) throws Exception {
		Applet applet = open(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
			List<String> words = split(line);
			if (!words.isEmpty()) {
				call(applet, words.get(0), words.subList(1, words.size()));
			}
		}
		applet.stop();
		applet.destroy();
		System.exit(0);
	}

	/** Loads the applet into a frame as the page does and waits for the page's afterLaunchOffice. */
	public static Applet open(String... args) throws Exception {
		Map<String, String> params = new HashMap<>();
		for (String arg : args) {
			int eq = arg.indexOf('=');
			params.put(arg.substring(0, Math.max(eq, 0)).toLowerCase(), arg.substring(eq + 1));
		}
		String codebase = params.get("codebase");
		URL base = codebase != null ? new URL(codebase) : new File(".").toURI().toURL();
		Applet applet = (Applet) Class.forName("com.evbetro.office.applet.YOZODTApplet")
				.getDeclaredConstructor().newInstance();
		applet.setStub(new AppletStub() {
			// Always true here, whereas a real applet is active only from just before start until
			// just before stop.
			public boolean isActive() { return true; }
			// The document base here is the code base, whereas a browser gives the URL of the page
			// itself.
			public URL getDocumentBase() { return base; }
			public URL getCodeBase() { return base; }
			public String getParameter(String name) { return params.get(name.toLowerCase()); }
			// A browser supplies a context, but here any call on it throws NullPointerException.
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		JFrame frame = new JFrame(applet.getClass().getSimpleName());
		SwingUtilities.invokeAndWait(() -> {
			frame.add(applet);
			frame.setSize(1000, 700);
			frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			frame.setVisible(true);
		});
		int launched = JSObject.count("afterLaunchOffice");
		applet.init();
		applet.start();
		if (!JSObject.await("afterLaunchOffice", launched, 60000)) {
			System.out.println("[page] no afterLaunchOffice after 60 s");
		}
		return applet;
	}

	/** Splits a line at spaces; "..." holds spaces, "" is the empty string. */
	static List<String> split(String line) {
		List<String> words = new ArrayList<>();
		StringBuilder word = null;
		boolean quoted = false;
		for (char c : line.toCharArray()) {
			if (c == '"') {
				quoted = !quoted;
				word = word == null ? new StringBuilder() : word;
			} else if (Character.isWhitespace(c) && !quoted) {
				if (word != null) {
					words.add(word.toString());
				}
				word = null;
			} else {
				word = (word == null ? new StringBuilder() : word).append(c);
			}
		}
		if (word != null) {
			words.add(word.toString());
		}
		return words;
	}

	/** Calls the public method of that name and arity whose parameters all convert, fewest Strings first. */
	static void call(Object target, String name, List<String> args) {
		Method best = null;
		Object[] bestValues = null;
		long bestStrings = Long.MAX_VALUE;
		for (Method m : target.getClass().getMethods()) {
			if (!m.getName().equals(name) || m.getParameterCount() != args.size()) {
				continue;
			}
			Class<?>[] types = m.getParameterTypes();
			Object[] values = new Object[types.length];
			try {
				for (int i = 0; i < types.length; i++) {
					values[i] = convert(target, types[i], args.get(i));
				}
			} catch (IllegalArgumentException e) {
				continue;
			}
			long strings = Arrays.stream(types).filter(t -> t == String.class).count();
			if (strings < bestStrings) {
				best = m;
				bestValues = values;
				bestStrings = strings;
			}
		}
		if (best == null) {
			System.out.println("[page] no method " + name + " taking " + args);
			return;
		}
		try {
			Object result = best.invoke(target, bestValues);
			if (best.getReturnType() != void.class) {
				String text = Arrays.deepToString(new Object[] {result});
				System.out.println("=> " + text.substring(1, text.length() - 1));
			}
		} catch (InvocationTargetException e) {
			System.out.println("[page] " + name + " threw " + e.getCause());
		} catch (Exception e) {
			System.out.println("[page] " + name + " failed: " + e);
		}
	}

	/** Also a String[] from "a,b,c", and an object the page's script got from the applet: @getApp.getWorkbooks. */
	static Object convert(Object target, Class<?> type, String arg) {
		if (type == String.class) {
			return arg;
		} else if (type == String[].class) {
			return arg.isEmpty() ? new String[0] : arg.split(",", -1);
		} else if (arg.startsWith("@") && !type.isPrimitive()) {
			Object value = target;
			try {
				for (String name : arg.substring(1).split("\\.")) {
					value = value.getClass().getMethod(name).invoke(value);
				}
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(arg, e);
			}
			if (type.isInstance(value)) {
				return value;
			}
		} else if (type == int.class) {
			return Integer.parseInt(arg);
		} else if (type == long.class) {
			return Long.parseLong(arg);
		} else if (type == float.class) {
			return Float.parseFloat(arg);
		} else if (type == double.class) {
			return Double.parseDouble(arg);
		} else if (type == boolean.class && (arg.equalsIgnoreCase("true") || arg.equalsIgnoreCase("false"))) {
			return Boolean.parseBoolean(arg);
		}
		throw new IllegalArgumentException(type + " from " + arg);
	}
}
