package app.membership.upgrade;

import net.runelite.api.Client;

/**
 * One step of a quest, with its text, hint and parent step.
 */
public interface QuestStep
{
	QuestStep getParent();

	void setParent(QuestStep parent);

	String getText();

	void setText(String text);

	String getHint();

	void setHint(String hint);

	boolean isComplete(Client client);

	String getName();

	boolean isEnabled();
}
