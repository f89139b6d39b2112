/*
 * Tests appendText on a minimal anonymous step whose two abstract methods return fixed values. The
 * first text is stored as given, and a second is joined to it with some separator.
 */
package app.membership.upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.Client;
import org.junit.jupiter.api.Test;

class AbstractQuestStepTest
{
	private static AbstractQuestStep step()
	{
		return new AbstractQuestStep()
		{
			@Override
			public boolean isComplete(Client client)
			{
				return false;
			}

			@Override
			public String getName()
			{
				return "step";
			}
		};
	}

	@Test
	void appendTextAddsASeparatorOnlyAfterExistingText()
	{
		AbstractQuestStep step = step();
		step.appendText("first");
		assertEquals("first", step.getText());

		step.appendText("second");
		String text = step.getText();
		// Checks only that something lies between the two parts, not which separator is used.
		assertTrue(text.startsWith("first") && text.endsWith("second") && text.length() > "firstsecond".length(), text);
	}

	@Test
	void appendTextWithBothNullGivesEmptyText()
	{
		AbstractQuestStep step = step();
		step.appendText(null);
		// A null append on a step with no text gives an empty string, not "null".
		assertEquals("", step.getText());
	}
}
