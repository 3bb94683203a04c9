package org.gartavia.untitled.client;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Extracts IPv4 server addresses (optionally with port) from arbitrary pasted
 * text — including plain IP lists and JSON snippets like
 * {@code {"ip":3232235521,"port":25565}}.
 */
public final class ServerAddressParser {
	// IPv4 with optional port: 203.0.113.4 or 203.0.113.4:25565
	private static final Pattern IPV4 = Pattern.compile(
		"\\b(?:(?:25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(?:25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(?::\\d{1,5})?\\b"
	);

	// JSON-style entries like: {"ip":3232235521,"port":25565} OR "ip": 3232235521, "port": 25565
	private static final Pattern JSON_INT_IP = Pattern.compile(
		"\"ip\"\\s*:\\s*(\\d{1,10})\\s*,\\s*\"port\"\\s*:\\s*(\\d{1,5})"
	);

	private ServerAddressParser() {
	}

	/**
	 * Scans the given text and returns every distinct server address found,
	 * JSON integer entries first, then dotted addresses, each in order of appearance.
	 */
	public static List<String> extractAddresses(String text) {
		if (text == null || text.isBlank()) {
			return List.of();
		}

		// LinkedHashSet keeps insertion order while de-duplicating
		LinkedHashSet<String> found = new LinkedHashSet<>();

		// The JSON form requires "ip" before "port", separated by a comma.
		Matcher jsonMatcher = JSON_INT_IP.matcher(text);
		while (jsonMatcher.find()) {
			// Example: 3232235521 becomes 192.168.0.1.
			String dotted = decodeIntegerIp(jsonMatcher.group(1));
			if (dotted != null) {
				found.add(dotted + ":" + jsonMatcher.group(2));
			}
		}

		// Each octet is 0–255 without leading zeros. The port is 1–5 digits with no range check,
		// so 99999 passes.
		Matcher ipMatcher = IPV4.matcher(text);
		while (ipMatcher.find()) {
			// A dotted address is dropped as a duplicate only if it is the same string, port
			// included.
			found.add(ipMatcher.group());
		}

		return new ArrayList<>(found);
	}

	/**
	 * Converts a 32-bit unsigned integer into a dotted-quad IPv4 String.
	 * Returns null if the value is out of range.
	 */
	private static String decodeIntegerIp(String rawNumber) {
		long value;
		try {
			// The regex allows at most 10 digits, so this fits in a long.
			value = Long.parseLong(rawNumber);
		} catch (NumberFormatException ignored) {
			return null;
		}
		// Ten digits can exceed 32 bits; for example, 4294967296 returns null.
		if (value < 0 || value > 0xFFFFFFFFL) {
			return null;
		}
		long a = (value >> 24) & 0xFF;
		long b = (value >> 16) & 0xFF;
		long c = (value >> 8) & 0xFF;
		long d = value & 0xFF;
		return a + "." + b + "." + c + "." + d;
	}
}
