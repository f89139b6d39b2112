/*
 * Finds the answer to a museum quiz question and the on-screen answer widget that shows it. A
 * static table is filled once when the class loads and maps each question's exact text to its
 * answer's exact text. find strips tags from the question and looks it up. It then reads the text
 * of each given widget in turn and returns the first whose stripped text equals the answer. The
 * class keeps no per-call state and cannot be instantiated.
 */
package app.membership.upgrade;

import java.util.HashMap;
import java.util.Map;
import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.runelite.client.util.Text;

/**
 * Answers the questions of the Varrock museum's natural history quiz displays.
 */
public final class QuizAnswerFinder
{
	/**
	 * Keys are the full question text, with its case and final punctuation, so a lookup hits only
	 * on an exact match once tags and outer spaces are removed. Several questions may share one
	 * answer text, such as "Squamata.".
	 */
	private static final Map<String, String> ANSWERS = new HashMap<>();

	/**
	 * Runs once at class load, before find can be called. A question added twice keeps only its
	 * later answer, since put replaces the value already stored.
	 */
	static
	{
		// Lizards
		answer("How does a lizard regulate body heat?", "Sunlight.");
		answer("Who discovered how to kill lizards?", "The Slayer Masters.");
		answer("How many eyes does a lizard have?", "Three.");
		answer("What order do lizards belong to?", "Squamata.");
		answer("What happens when a lizard becomes cold?", "It becomes sleepy.");
		answer("Lizard skin is made of the same substance as?", "Hair.");
		// Tortoises
		answer("What is the name of the oldest tortoise ever recorded?", "Mibbiwocket.");
		answer("What is a tortoise's favourite food?", "Vegetables.");
		answer("Name the explorer who discovered the world's oldest tortoise.", "Admiral Bake.");
		answer("How does the tortoise protect itself?", "Hard shell.");
		answer("If a tortoise had twenty rings on its shell, how old would it be?", "Twenty years.");
		answer("Which race breeds tortoises for battle?", "Gnomes.");
		// Dragons
		answer("What is considered a delicacy by dragons?", "Runite.");
		answer("What is the best defence against a dragon's attack?", "Anti dragon-breath shield.");
		answer("How long do dragons live?", "Unknown.");
		answer("Which of these is not a type of dragon?", "Elemental.");
		answer("What is the favoured territory of a dragon?", "Old battle sites.");
		answer("Approximately how many feet tall do dragons stand?", "Twelve.");
		// Wyverns
		answer("What is the current status of wyverns?", "Extinct.");
		answer("How many legs does a wyvern have?", "Two.");
		answer("Where have wyvern bones been found?", "Asgarnia.");
		answer("Which genus does the wyvern belong to?", "Reptiles.");
		answer("What are the wyverns' closest relations?", "Dragons.");
		answer("What is the ambient temperature of wyvern bones?", "Below room temperature.");
		// Snails
		answer("What is special about Morytanian snails?", "They spit acid.");
		answer("How do snails move?", "Contracting and stretching.");
		answer("What is the snail's Latin name?", "Achatina Acidia.");
		answer("What type of mollusc is a snail?", "Gastropod.");
		// Snakes
		answer("What is snake venom adapted from?", "Stomach acid.");
		answer("Aside from their noses, what do snakes use to smell?", "Tongue.");
		answer("If a snake sticks its tongue out at you, what is it doing?", "Seeing how you smell.");
		answer("If some snakes use venom to kill their prey, what do other snakes use?", "Constriction.");
		answer("Lizards and snakes belong to the same order - what is it?", "Squamata.");
		answer("Which habitat do snakes prefer?", "Anywhere.");
		// Sea slugs
		answer("We assume that sea slugs have a stinging organ on their soft skin - what is it called?", "Nematocysts.");
		answer("Why has the museum never examined a live sea slug?", "The researchers keep vanishing.");
		answer("What do we think the sea slug feeds upon?", "Seaweed.");
		answer("What are the two fangs presumed to be used for?", "Defense or display.");
		answer("Off of which coastline would you find sea slugs?", "Ardougne.");
		answer("In what way are sea slugs similar to snails?", "They have a hard shell.");
		// Monkeys
		answer("Which type of primates do monkeys belong to?", "Simian.");
		answer("Which have the lighter colour: Karamjan or Harmless monkeys?", "Harmless.");
		answer("Monkeys love bananas. What else do they like to eat?", "Bitternuts.");
		// Kalphites
		answer("Kalphites are ruled by a...?", "Pasha.");
		answer("What is the lowest caste in kalphite society?", "Worker.");
		answer("What are the armoured plates on a kalphite called?", "Lamellae.");
		answer("Are kalphites carnivores, herbivores or omnivores?", "Carnivores.");
		answer("What are kalphites assumed to have evolved from?", "Scarab beetles.");
		answer("Name the prominent figure in kalphite mythology?", "Scabaras.");
		// Terrorbirds
		answer("What is a terrorbird's preferred food?", "Anything.");
		answer("Who use terrorbirds as mounts?", "Gnomes.");
		answer("Where do terrorbirds get most of their water?", "Eating plants.");
		answer("How many claws do terrorbirds have?", "Four.");
		answer("What do terrorbirds eat to aid digestion?", "Stones.");
		answer("How many teeth do terrorbirds have?", "0.");
		// Penguins
		answer("Which sense do penguins rely on when hunting?", "Sight.");
		answer("Which skill seems unusual for the penguins to possess?", "Planning.");
		answer("How do penguins keep warm?", "A layer of fat.");
		answer("What is the preferred climate for penguins?", "Cold.");
		answer("Describe the behaviour of penguins?", "Social.");
		answer("When do penguins fast?", "During breeding.");
		// Moles
		answer("What habitat do moles prefer?", "Subterranean.");
		answer("Why are moles considered to be an agricultural pest?", "They dig holes.");
		answer("Who discovered giant moles?", "Wyson the Gardener.");
		answer("What would you call a group of young moles?", "A labour.");
		answer("What is a mole's favourite food?", "Insects and other invertebrates.");
		answer("Which family do moles belong to?", "The Talpidae family.");
		// Camels
		answer("What is produced by feeding chilli to a camel?", "Toxic dung.");
		answer("If an ugthanki has one, how many does a bactrian have?", "Two.");
		answer("Camels: herbivore, carnivore or omnivore?", "Omnivore.");
		answer("What is the usual mood for a camel?", "Annoyed.");
		answer("Where would you find an ugthanki?", "Al Kharid.");
		answer("Which camel byproduct is known to be very nutritious?", "Milk.");
		// Leeches
		answer("What is the favoured habitat of leeches?", "Water.");
		answer("What shape is the inside of a leech's mouth?", "Y-shaped.");
		answer("Which of these is not eaten by leeches?", "Apples.");
		answer("What contributed to the giant growth of Morytanian leeches?", "Environment.");
		answer("What is special about Morytanian leeches?", "They attack by jumping.");
		answer("How does a leech change when it feeds?", "It doubles in size.");
	}

	/**
	 * Private and empty, so the class is used only through its static methods.
	 */
	private QuizAnswerFinder()
	{
	}

	/**
	 * Only the static block calls this, so the map is written only during class initialisation and
	 * only read after that.
	 */
	private static void answer(String question, String answer)
	{
		ANSWERS.put(question, answer);
	}

	/**
	 * @return the one of the answer widgets (packed ids) whose text is the right answer to the
	 * question, or null when the question is unknown or no widget holds that answer
	 */
	public static Widget find(Client client, String question, int[] answerWidgetIds)
	{
		// Removing tags first lets a question shown with markup still match its plain key. trim
		// drops leading and trailing spaces, but the spacing inside the text must still match
		// exactly.
		String answer = ANSWERS.get(Text.removeTags(question).trim());
		// An unknown question ends the search at once, before any widget is read.
		if (answer == null)
		{
			return null;
		}
		// Widgets are tried in array order, so if two showed the same answer text the earlier one
		// would be returned. An empty array yields null.
		for (int id : answerWidgetIds)
		{
			// Each id packs the group in its upper 16 bits and the child in its lower 16. For 533
			// << 16 | 29, id >>> 16 gives 533 and id & 0xFFFF gives 29. The unsigned shift keeps a
			// group with the top bit set from turning negative.
			Widget widget = client.getWidget(id >>> 16, id & 0xFFFF);
			// A widget that is not loaded or has no text is skipped rather than throwing. Its text
			// is stripped and trimmed the same way as the question, so "<str>Two.</str>" compares
			// as "Two.".
			if (widget != null && widget.getText() != null && answer.equals(Text.removeTags(widget.getText()).trim()))
			{
				return widget;
			}
		}
		// Reached when the question is known but none of the given widgets shows its answer.
		return null;
	}
}
