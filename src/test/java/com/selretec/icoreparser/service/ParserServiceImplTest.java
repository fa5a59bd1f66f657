/*
 * Checks that ParserServiceImpl.createICoreMessage fills blank header and footer fields from the
 * rows, substitutes defaults for blank row fields, pads amounts to two decimals, and keeps row
 * order on very large input.
 */
package com.selretec.icoreparser.service;

import static com.selretec.icoreparser.Sample.set;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selretec.icoreparser.Sample;
import com.selretec.icoreparser.entity.ICoreBody;
import com.selretec.icoreparser.entity.ICoreFooter;
import com.selretec.icoreparser.entity.ICoreHeader;
import com.selretec.icoreparser.entity.ICoreMessage;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class ParserServiceImplTest {

	private final ParserService service = new ParserServiceImpl();

	@Test
	void fillsHeaderAndFooterGapsFromTheRows() {
		String text = Sample.TEXT;
		// Fields 2, 4, 5, 6 and 8 of the header line are set to a single space, so every expected
		// header value below has to come from elsewhere.
		for (int field : new int[] { 2, 4, 5, 6, 8 }) {
			text = set(text, 1, field, " ");
		}
		text = set(text, 4, 29, "EXMPGB2LXXX");
		// Only the second row gets USD. The header currency stays INR, taken from the first row,
		// while the footer currency comes from the last row.
		text = set(text, 4, 17, "USD");
		// The footer's currency and closing balance become empty, so the closing balance is taken
		// from the last row and padded: "1249,5" becomes "1249,50".
		text = text.replace("F|INR|1249,5", "||");

		ICoreMessage message = service.createICoreMessage(text);

		ICoreHeader header = message.getHeader();
		assertEquals("EXMPGB2LXXX", header.getSenderBIC());
		assertEquals("ICICINBBXCTSN", header.getRecieverBIC());
		assertEquals("123456789012", header.getAccountNumber());
		assertEquals("INR", header.getCurrency());
		assertEquals("1000,00", header.getOpeningBalance());
		assertEquals("240305", header.getGenerationDate());
		ICoreFooter footer = message.getFooter();
		assertEquals("USD", footer.getCurrency());
		assertEquals("1249,50", footer.getClosingBalance());
	}

	@Test
	@Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void normalisesBlankAndSpecialRowFields() {
		String text = set(Sample.TEXT, 4, 9, " ");
		// A balance with three decimals is kept exactly as given rather than rounded.
		text = set(text, 3, 25, "1000,125");
		text = set(text, 4, 19, "SECOND");
		text = set(text, 4, 32, "");
		// An empty transaction id in the first row comes back as "NA".
		text = set(text, 3, 0, "");

		List<ICoreBody> bodies = service.createICoreMessage(text).getBody();

		ICoreBody first = bodies.get(0);
		assertEquals("NA", first.getTranId());
		assertEquals("", first.getUadModuleKey());
		assertEquals("500,00", first.getAmount());
		assertEquals("240305", first.getValueDate());
		assertEquals("1000,125", first.getOpBalance());

		ICoreBody second = bodies.get(1);
		assertEquals("250,50", second.getAmount());
		assertEquals("1249,50", second.getClBalance());
		assertEquals("OTHERS", second.getAccountOwnerRefNum());
		assertEquals("OTHERS", second.getTagLine());
		assertEquals("OTHERS", second.getInitSolDesc());
		assertEquals("NA", second.getTranParticular());
		assertEquals("NA", second.getTranParticularTwo());
		assertEquals("", second.getValueDate());
		assertEquals("MOD/A2", second.getUadModuleKey());
	}

	@Test
	void parsesALongInputInBatchesAndKeepsRowOrder() {
		// 12,000 rows, each with a 400-character field, push the input past five million
		// characters. Every row is tagged "T" + i so that order can be checked one row at a time.
		String row = set(Sample.ROW, 0, 10, "R".repeat(400));
		int count = 12_000;
		String text = Sample.withRows(count, i -> set(row, 0, 0, "T" + i));
		assertTrue(text.length() > 5_000_000);

		List<ICoreBody> bodies = service.createICoreMessage(text).getBody();

		assertEquals(count, bodies.size());
		for (int i = 0; i < count; i++) {
			assertEquals("T" + i, bodies.get(i).getTranId());
		}
	}
}
