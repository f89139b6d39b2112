/*
 * Checks capitalizeWords. Each word gets an upper first letter and a lower rest, double spaces
 * survive, and null and empty come back unchanged.
 */
package app.membership.upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class TextCodecTest
{
	@Test
	void capitalizeWordsTitleCasesTheFirstLetterOfEachWord()
	{
		assertEquals("Hello World  Again", TextCodec.capitalizeWords("hello wORLD  again"));
	}

	@Test
	void capitalizeWordsLeavesNullAndEmptyAsTheyAre()
	{
		assertNull(TextCodec.capitalizeWords(null));
		assertEquals("", TextCodec.capitalizeWords(""));
	}
}
