package special;

import com.runemate.game.api.hybrid.local.hud.interfaces.Chatbox;

import java.util.List;

public class SpecialActions {

	int chatSize = 0;

	// remembers how many messages the chat box holds now
	public void setChatSize() {
		chatSize = Chatbox.getMessages().size();
	}

	// true when a message that came after setChatSize contains the text
	public boolean checkChat(String text) {

		List<Chatbox.Message> messages = Chatbox.getMessages();

		// Only indexes from chatSize on are searched. Before any setChatSize call chatSize is 0,
		// so the whole box is searched.
		for (int i = chatSize; i < messages.size(); i++) {
			if (messages.get(i).getMessage().contains(text)) {
				return true;
			}
		}

		return false;
	}

}
