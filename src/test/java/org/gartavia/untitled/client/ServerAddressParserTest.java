/*
 * Checks which addresses are pulled from pasted text, in what order, and which candidates are
 * rejected.
 */
package org.gartavia.untitled.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class ServerAddressParserTest {
	@Test
	void extractsJsonEntriesFirstThenDottedAddressesOnce() {
		String paste = "203.0.113.4:25565, {\"ip\":3232235521,\"port\":25565}, 10.0.0.1 and 203.0.113.4:25565";
		assertEquals(List.of("192.168.0.1:25565", "203.0.113.4:25565", "10.0.0.1"), ServerAddressParser.extractAddresses(paste));
		// An octet over 255, a leading zero, a JSON integer over 32 bits, blank text.
		assertEquals(List.of(), ServerAddressParser.extractAddresses("256.1.1.1 1.2.03.4 \"ip\": 4294967296, \"port\": 25565"));
		assertEquals(List.of(), ServerAddressParser.extractAddresses(" \n"));
	}
}
