/*
 * Runs a Java ME MIDlet that lists numbered names, opens a text description for each from bundled
 * resources, shows an about screen, and loops one bundled MP3 track. startApp sends the first
 * launch to a manager built from a config table. Later launches go to startMainApp, which either
 * starts fresh through a SplashScreen or resumes playback. constructorMainApp creates the names,
 * commands and alert that the screen builders and startMIDlet use, so it must run before them. The
 * player, its volume control and the volume level are static and shared; pauseApp records the
 * player state that resumeMIDlet checks, and destroyApp releases the player.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;

/**
 * Serves as the CommandListener for every screen it builds and as the PlayerListener for the track
 * it plays, so commandAction and playerUpdate receive all of these events.
 */
public class MP3Player extends MIDlet implements CommandListener,
		PlayerListener {
	public static String FILE_EXTENSION = ".mp3";
	private Alert alert;
	/**
	 * Null when no track is loaded, after destroyApp, or when creation fails in processPlay; each
	 * use in this class checks for null first.
	 */
	public static Player player = null;
	public static VolumeControl volumeControl = null;
	/**
	 * -1 means no level has been chosen yet; processPlay then sets 100 and stores it, so later
	 * players reuse the same level.
	 */
	public static int volumeLevel = -1;
	private boolean midletPaused;
	InputStream is;
	/**
	 * Index of the description on screen; constructorMainApp sets it to -1, and Next and Previous
	 * step from it.
	 */
	int descIndex;
	private String names[];
	private Command cmdOpen, cmdToLstNameList, cmdAboutUs, cmdExit, cmdNext,cmdPrevious,cmdMute, cmdUnmute;
	private List lstNameList;
	/**
	 * Player state captured by pauseApp; resumeMIDlet restarts playback only when it equals
	 * Player.STARTED.
	 */
	private int beforePauseAppState;
	private Form frmAboutUs,frmNameDesc;
	private Font fontBold;
	static Hashtable configHashTable;
	/**
	 * Set by the first startApp call so that later calls skip the start-up manager and go straight
	 * to startMainApp.
	 */
	static boolean isStartInstanceRunning;

	
	/**
	 *  For creating the About us screen
	 */
	public Form getFrmAbout() {
		// Built once on the first call and reused afterwards, so the image size is fixed by the
		// form width at that first call.
		if (frmAboutUs == null) {
			fontBold = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font
					.getDefaultFont().getSize());
			frmAboutUs = new Form("About us");
			StringItem appName = new StringItem("",
					"\n\n108 Names of Krishna -");
			appName.setFont(fontBold);

			StringItem aboutUsText = new StringItem("",
					"Melody House Records presents you 108 Names of Krishna. Krishna is usually regarded as the eighth incarnation of lord Vishnu and is the embodiment of love and divine joy, that destroys all pain and sin. He is the protector of sacred utterances and cows. Krishna is an instigator of all forms of knowledge and born to establish the religion of love.");
			
			StringItem timesMusic = new StringItem("",
					"Melody House Records -");
			timesMusic.setFont(fontBold);
			
			StringItem aboutWinjit = new StringItem("",
					"\n\nAbout Acme Apps -   \n(www.acmeapps.example)");
			aboutWinjit.setFont(fontBold);

			StringItem aboutWinjitText = new StringItem(
					"",
					"\nAcme Apps Ltd is a Premium application developer on the mobility platform. Acme Apps over a period of time has evolved as a leading mobile application development organization in the consumer as well as the enterprise space. Acme Apps along with its partners have brought over some exclusive application on the mobility platform.");
			
			StringItem timesMusicText = new StringItem(
					"",
					"\nMelody House Records is a part of the Northwind Media Network, one of the largest music label's in India and a creator of premium Indian devotional, spiritual and wellness content.\n" +
					"Known for the quality of its content, Melody House Records partners with the most renowned names in the music and multi media space to create and produce content that is tasteful and rich in Indian customs and rituals.\n" +
					"A music offering from our stable is a divine experience of spirituality and is closest to the real thing. We welcome you to treat your senses to an absolutely pure and unadulterated multimedia experience.");
			
			// Items appear in append order: the label and text pairs first, then the scaled image
			// last.
			frmAboutUs.append(timesMusic);
			frmAboutUs.append(timesMusicText);
			
			frmAboutUs.append(appName);
			frmAboutUs.append(aboutUsText);

			frmAboutUs.append(aboutWinjit);
			frmAboutUs.append(aboutWinjitText);

			

			Image img = null;
			// Below 220 the _208 asset is used, below 290 the _240 asset, and from 290 the _320
			// asset.
			if (frmAboutUs.getWidth() < 150) {
				img = getImage("BottomStrips_ Logo_208");
				img = rescaleImage(img, frmAboutUs.getWidth() - 5, (frmAboutUs
						.getWidth()) * img.getHeight() / img.getWidth());
			} else if (frmAboutUs.getWidth() < 220) {
				img = getImage("BottomStrips_ Logo_208");
				img = rescaleImage(img, frmAboutUs.getWidth() - 5, (frmAboutUs
						.getWidth()) * img.getHeight() / img.getWidth());
			} else if (frmAboutUs.getWidth() < 290) {
				img = getImage("BottomStrips_ Logo_240");
				img = rescaleImage(img, frmAboutUs.getWidth() - 5, (frmAboutUs
						.getWidth()) * img.getHeight() / img.getWidth());
			} else {
				img = getImage("BottomStrips_ Logo_320");
				img = rescaleImage(img, frmAboutUs.getWidth() - 5, (frmAboutUs
						.getWidth()) * img.getHeight() / img.getWidth());
				
			}

			frmAboutUs.append(img);
			// The only command returns to the name list.
			frmAboutUs.addCommand(cmdToLstNameList);
			frmAboutUs.setCommandListener(this);
		}
		return frmAboutUs;
	}

	/*For creating the name description display*/
	public Form getNameDescription(int index) {
		is = null;
		boolean nameLineSkipped = false;
		descIndex = index;
		StringBuffer sb;
		fontBold = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font
				.getDefaultFont().getSize());
		// A new form is built on every call, unlike the about form, so each Next or Previous reads
		// its resource again.
		frmNameDesc = new Form("108 Names of Krishna");
		 sb = new StringBuffer();
		// Resource names are one-based: index 0 reads /1.txt. If the resource is absent the stream
		// is null, the first read throws inside the try, and the catch leaves the text empty.
		InputStream is = getClass().getResourceAsStream("/" + (index + 1) + ".txt");
		try {
			 int chr;
			// Reads one byte at a time and casts each byte to a char, so every byte becomes one
			// character with no charset decoding.
			while ((chr = is.read()) != -1) {
				// Bytes 145 and 146 become 39 (an apostrophe) and byte 150 becomes 32 (a space)
				// before the name-line test.
				if(chr==145 || chr==146){
					chr=39;					
				} 
				if(chr==150){
					chr=32;					
				} 
				
				// Everything up to and including the first newline is dropped; only the text after
				// it is kept.
				if (nameLineSkipped) {
					sb.append((char) chr);
				} else {
					if (chr == '\n') {
						nameLineSkipped = true;
					}
				}
			}
			is.close();
		} catch (Exception e) {
			System.out.println("Unable to create stream");
		}
		// The title is the list entry, including its number prefix, so getLstNameList must have
		// built lstNameList before any description opens.
		StringItem title = new StringItem("", lstNameList.getString(index));
		frmNameDesc.append(title);
		title.setFont(fontBold);
		frmNameDesc.append("\n");
		frmNameDesc.append("\n");			
		// trim removes blank lines and spaces at both ends of the kept text.
		frmNameDesc.append(sb.toString().trim());
		frmNameDesc.addCommand(cmdNext);
		frmNameDesc.addCommand(cmdPrevious);
		frmNameDesc.addCommand(cmdToLstNameList);
		frmNameDesc.setCommandListener(this);
		sb=null;
		return frmNameDesc;
	}

	/*To rescale the images to the appropriate size according to the resolution of the handset*/
	private Image rescaleImage(Image image, int width, int height) {
		int sourceWidth = image.getWidth();
		int sourceHeight = image.getHeight();
		// Scales by nearest neighbour into a mutable image of the target size. Each target pixel
		// is clipped to 1x1, and the whole source is drawn shifted so that source pixel (dX, dY)
		// lands on (x, y).
		Image newImage = Image.createImage(width, height);
		Graphics g = newImage.getGraphics();

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				g.setClip(x, y, 1, 1);
				// Example: scaling width 240 down to 235, x = 100 gives dX = 24000 / 235 = 102, so
				// the source is drawn at x offset -2.
				int dX = x * sourceWidth / width;
				int dY = y * sourceHeight / height;
				g.drawImage(image, x - dX, y - dY,
						Graphics.LEFT | Graphics.TOP);
			}
		}
		// Copying yields an immutable snapshot of the drawn pixels.
		return Image.createImage(newImage);
	}

	public void startMIDlet() {
		// Uses alert, so constructorMainApp must have run first. The FOREVER timeout keeps later
		// error alerts on screen until the user dismisses them.
		switchDisplayable(null, new SplashScreen(this));
		alert.setTimeout(Alert.FOREVER);
	}

	public void resumeMIDlet() {
		// Restarts only if the player was playing when the MIDlet paused. A player stopped by Mute
		// before the pause stays stopped, because pauseApp recorded a state other than STARTED.
		if ((player != null) && (beforePauseAppState == Player.STARTED)) {
			try {
				player.start();
			} catch (Exception e) {
				alert.setString("Error Resuming the Player. Error message: "
						+ e.getMessage());
				// The alert appears over the current screen and returns to it when dismissed.
				switchDisplayable(alert, getDisplay().getCurrent());
			}
		}
	}

	/*
	 * Switch display to the specified displayable. The Alert can be included in
	 * the transition, if specified.
	 */
	public void switchDisplayable(Alert alert, Displayable nextDisplayable) {
		Display display = getDisplay();

		// The two-argument Display.setCurrent needs an alert, so a null alert takes the
		// one-argument form; exitMIDlet also passes a null screen here.
		if (alert == null) {
			display.setCurrent(nextDisplayable);
		} else {
			display.setCurrent(alert, nextDisplayable);
		}
	}

	/* Creation of the list for names of krishna*/
	public List getLstNameList() {
		// Built once and needs names from constructorMainApp. Each entry gets its one-based
		// number, which matches the resource numbering in getNameDescription.
		if (lstNameList == null) {
			lstNameList = new List(" Name List", List.IMPLICIT);
			lstNameList.setFitPolicy(List.TEXT_WRAP_OFF);
			for (int i = 0; i < names.length; i++) {
				lstNameList.append((i + 1) + ") " + names[i], null);
				lstNameList.setSelectedIndex(i, false);
			}
			// Selecting an entry fires cmdOpen, which opens the description at the selected index.
			lstNameList.setSelectCommand(cmdOpen);
			lstNameList.addCommand(cmdMute);
			lstNameList.addCommand(cmdAboutUs);
			lstNameList.addCommand(cmdExit);
			lstNameList.setCommandListener(this);
		}

		return lstNameList;
	}
	/*Retrieving the images used in the applications*/
	public Image getImage(String filename) {
		Image img = null;
		try {
			// Every exception is swallowed, so a missing or undecodable PNG gives null to the
			// caller.
			img = Image.createImage(getClass().getResourceAsStream(
					"/" + filename + ".png"));
		} catch (Exception e) {
		}
		return img;
	}

	/* Return the Display instance associated with this MIDlet suite. */
	public Display getDisplay() {
		return Display.getDisplay(this);
	}

	/* Exit the MIDlet by releasing resources and showing the exit ad. */
	public void exitMIDlet() {
		// Clears the screen and releases the player before the end manager runs. That manager is
		// built from a fresh table holding the end keys.
		switchDisplayable(null, null);
		destroyApp(true);

		configHashTable = new Hashtable();
		configHashTable.put("appId_end", "APP_ID_PLACEHOLDER");
		configHashTable.put("showAt", "both");
		configHashTable.put("viewMandatory_end", "false");
		VservManager vservImpl = new VservManager(this,configHashTable);
		vservImpl.showAtEnd();

	}

	protected void startApp() {
		
		// Calls after the first one skip the start-up manager.
		if(isStartInstanceRunning) {
			startMainApp();
			return;
		}
		isStartInstanceRunning = true;
		// The static table is replaced on each use; the start keys here differ from the end keys
		// used in exitMIDlet.
		configHashTable = new Hashtable();
		configHashTable.put("showAt", "both");
		configHashTable.put("appId_start", "APP_ID_PLACEHOLDER");
		configHashTable.put("viewMandatory_start", "false");
		VservManager vservImpl = new VservManager(this,configHashTable);
		vservImpl.showAtStart();
	}
	
	public void startMainApp()
	{
		// midletPaused chooses between resuming the player and a full start. It is cleared
		// afterwards, so a later call with no pause in between starts fresh again.
		if (midletPaused) {
			resumeMIDlet();
		} else {
			startMIDlet();
		}
		midletPaused = false;
	}

	public void pauseApp() {
		midletPaused = true;
		if (player != null) {
			// The state is recorded before stopping, because once stopped the player no longer
			// shows whether it had been playing.
			beforePauseAppState = player.getState();
			if (player.getState() == Player.STARTED) {
				try {
					player.stop();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * With no player this does nothing; otherwise it deallocates, closes and clears the field so
	 * later null checks skip it.
	 */
	public void destroyApp(boolean unconditional) {
		if (player != null) {
			player.deallocate();
			player.close();
			player = null;
		}
	}

	/*Plays the mp3 file*/
	public void processPlay() {
		Runtime.getRuntime().gc();
		InputStream din = null;
		// Any previous player is released before a new one is created.
		if (player != null) {
			player.deallocate();
			player = null;
		}
		Runtime.getRuntime().gc();
		try {
			// The same resource plays on every call, whichever name is on screen.
			din = getClass().getResourceAsStream("/1.mp3");
			if (din != null) {
				player = Manager.createPlayer(din, "audio/mpeg");
				player.addPlayerListener(this);
				// Realizing and prefetching here makes a MediaException from either step fall to
				// the handler below before start is tried.
				player.realize();
				player.prefetch();
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (MediaException e1) {
			e1.printStackTrace();
			// A player that could not be realized or prefetched is released.
			if (player != null) {
				player.close();
				player = null;
			}
		}
		// With no track to play, the player stays absent.
		if (player == null) {
			return;
		}

		// getControl returns null when the control is not supported, so the volume is set only
		// when a control comes back.
		volumeControl = (VolumeControl) player.getControl("VolumeControl");
		if (volumeControl != null) {
			// Example: on the first play volumeLevel is -1, so it becomes 100 and the level is set
			// to 100; a later play reuses the stored value.
			if (volumeLevel != -1) {
				volumeControl.setLevel(volumeLevel);
			} else {
				volumeLevel = 100;
				volumeControl.setLevel(100);
			}
		}
		try {
			player.start();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

	/*When the track completed, it loops playing for infinity*/
	public void playerUpdate(Player player, String event, Object eventData) {
		// Other events are ignored. At end of media the player that sent the event rewinds to 0
		// and starts again, which loops the track without end.
		if (PlayerListener.END_OF_MEDIA.equals(event)) {
			Runtime.getRuntime().gc();
			try {
				player.setMediaTime(0);
				player.start();
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}
	}

	public void commandAction(Command command, Displayable displayable) {
		// Commands are matched by identity against the fields created in constructorMainApp.
		if (command == cmdExit) {
			exitMIDlet();
		} else if (command == cmdOpen) {
			switchDisplayable(null, getNameDescription(lstNameList
					.getSelectedIndex()));
		}		else if (command == cmdNext) {
				// Next wraps from 107 back to 0: 107 becomes -1, then -1 + 1 = 0.
				if(descIndex==107){
					descIndex=-1;
				}
			switchDisplayable(null, getNameDescription(descIndex+1));				
			}else if (command == cmdPrevious) {
				// Previous wraps from 0 to the last name: descIndex becomes names.length, and the
				// index shown is names.length - 1.
				if(descIndex==0){
					descIndex=names.length;
				}
				switchDisplayable(null, getNameDescription(descIndex-1));			
		} else if (command == cmdAboutUs) {
			switchDisplayable(null, getFrmAbout());
		} else if (command == cmdMute) {
			// Mute stops playback rather than changing the volume. It then swaps in the Sound
			// command, so the list shows one of the two at a time.
			try {
				if (player != null) {
					player.stop();
				}
			} catch (MediaException e) {
				e.printStackTrace();
			}
			lstNameList.removeCommand(cmdMute);
			lstNameList.addCommand(cmdUnmute);
		} else if (command == cmdUnmute) {
			// Sound restarts the existing player from where it stopped, then puts Mute back on the
			// list.
			try {
				if (player != null) {
					player.start();
				}
			} catch (MediaException e) {
				e.printStackTrace();
			}
			lstNameList.removeCommand(cmdUnmute);
			lstNameList.addCommand(cmdMute);
		} else if (command == cmdToLstNameList) {
			// Returns to the list that getLstNameList already built.
			switchDisplayable(null, lstNameList);
		}
	}

	public void constructorMainApp() {
		// Must run before startMIDlet and the screen builders, which use the alert, names and
		// commands created here.
		alert = new Alert("Error", "", null, AlertType.WARNING);
		midletPaused = false;
		is = null;
		descIndex=-1;
		names = new String[] { 		"Achala- One Who Is Still",
										"Achyuta - One Who is Infallible",
										"Adbhutah - Wonderful Lord",
										"Adidev - The Lord Of The Lords",
										"Aditya - The Son of Aditi",
										"Ajanma - The illimitable Lord",
										"Ajaya - The unconquered Lord",
										"Akshara - The Indestructible",
										"Amrut - Nectar and Immortal",
										"Anandsagar - The Compassionate Ocean",
										
										"Ananta - The Endless",
										"Anantajit - Ever Victorious",
										"Anaya - One Who Has No Leader",
										"Aniruddha - One Who Cannot Be Obstructed",
										"Aparajeet - One Who Cannot Be Defeated",
										
										"Avyukta - The Crystal-Clear Lord",
										"Balgopal - The Child Cowherd",
										"Balkrishna - The Child Krishna",
										"Chaturbhuj - One with four mighty shoulders",
										"Danavendra - The King of Charity",
										
										"Dayalu - One who is a repository of compassion",
										"Dayanidhi - The Compassionate Lord",
										"Devadidev - The God Of The Gods",
										"Devakinandan - Devakis dear son",
										"Devesh - Lord Of The Lords",
										
										"Dharmadhyaksha - The Lord of Dharma",
										"Dravin - The one who has no worthwhile enemies",
										"Dwarkapati - Lord of Dwarka",
										"Gopal - The Cowherd",
										"Gopalpriya - Lover of cowherds",
										
										"Govinda - One who pleases the cows",
										"Gyaneshwar - The Lord of Knowledge",
										"Hari - The Lord of Nature",
										"Hiranyagarbha - The All Powerful Creator",
										"Hrishikesh - The Lord of all senses",
										
										"Jagadguru - Preceptor of the Universe",
										"Jagadisha - Protector of All",
										"Jagannath - Lord of the Universe",
										"Janardhana - One who gives everything to everyone",
										"Jayantah - The Conqueror of all enemies",
										
										"Jyotiraaditya - The Resplendence of the sun",
										"Kamalnath - The Lord of Goddess Lakshmi",
										"Kamalnayan - The Lotus-eyed Lord",
										"Kamsantak - Slayer of Kamsa",
										"Kanjalochana - The Lotus-eyed One",
										
										"Keshava - One with the beautiful locks",
										"Krishna - The attractively dark-complexioned One",
										"Lakshmikantam - The attractive husband of Goddess Lakshmi",
										"Lokadhyaksha - The Lord of all the worlds",
										"Madan - The Lord of Divine Love",
										
										"Madhava - Lord who is sweet as honey",
										"Madhusudan - Destroyer of Demon Madhu",
										"Mahendra - Lord of Indra",
										"Manmohan - One who wins all hearts",
										"Manohar - The enchanting One",
										
										"Mayur - One with a Peacock feather as the headdress",
										"Mohan - The Attractive One",
										"Murali - The Lord who is a Flutist",
										"Murlidhar - The One with a flute",
										"Murlimanohar - One who captivates with the Flute",
										
										"Nandakumara - Son of Nanda",
										"Nandgopala - The joyous Cowherd",
										"Narayana - The Refuge of all mankind",
										"Navaneethachora - One who steals the butter",
										"Niranjana - The Unblemished Lord",
										
										"Nirguna - The One devoid of any particular tendency",
										"Padmahasta - One with Lotus-like hands",
										"Padmanabha - The Lord who has a Lotus-shaped navel",
										"Parabrahmana - The Supreme Absolute Truth",
										"Paramatma - Lord of all Beings",
										
										"Parampurush - The Supreme Personality",
										"Parthasarthi - Charioteer of Arjuna",
										"Prajapati - Lord of all living beings",
										"Punyah - Supremely Pure",
										"Purshottam - The Supreme Soul",
										
										"Ravilochana - One with the sun as the eye",
										"Sahasraakash - Thousand-Eyed Lord",
										"Sahasrajit - One who vanquishes Thousands",
										"Sakshi - The all-witnessing Lord",
										"Sanatana - The Eternal Lord",
										
										"Sarvajana - Omniscient Lord",
										"Sarvapalaka - Protector of All",
										"Sarveshwar - Lord of all gods",
										"Satyavachana - One who speaks only the Truth",
										"Satyavrata - The Lord dedicated to the Truth",
										
										"Shantah - The peaceful Lord",
										"Shreshta - The most glorious Lord",
										"Shrikanta - Beautiful Lord",
										"Shyam - The Dark-complexioned Lord",
										"Shyamsundara - The beautiful Lord with dark mplexion",
										
										"Sumedha - The Intelligent Lord",
										"Suresham - Lord of all demigods",
										"Swargapati - Lord of heavens",
										"Trivikrama - Conqueror of all the three worlds",
										"Upendra - Younger brother of Indra",
										
										"Vaikunthanatha - Lord of Vaikuntha",
										"Vardhamaanah - The ever-expanding Lord",
										"Vasudev - The All-Prevailing Lord",
										"Vishnu - The All-Pervading Lord",
										"Vishwadakshinah - The skillful and efficient Lord",
										
										"Vishwakarma - Creator of the Universe",
										"Vishwamurti - One in the Form of the Universe",
										"Vishwarupa - One who displays his Universal Form",
										"Vishwatma - Soul of the Universe",
										"Vrishaparvaa - Lord of Dharma",
										
										"Yadavendra - King of the Yadava clan",
										"Yogi - The Supreme Master",
										"Yoginampati - Lord of the Yogis"};
		// Sound gets the same type and priority as Mute, which it replaces on the list; Next uses
		// the CANCEL type and Previous the SCREEN type.
		cmdOpen = new Command("Open", Command.ITEM, 1);
		cmdToLstNameList = new Command(" List", Command.OK, 2);
		cmdAboutUs = new Command(" About Us", Command.ITEM, 0);
		cmdExit = new Command("Exit ", Command.ITEM, 0);
		cmdNext = new Command("Next ", Command.CANCEL, 1);
		cmdPrevious = new Command("Previous ", Command.SCREEN, 1);
		cmdMute = new Command("Mute", Command.BACK, 2);
		cmdUnmute = new Command("Sound", Command.BACK, 2);
		// Starts as UNREALIZED, so a resume before any pause never restarts playback.
		beforePauseAppState = Player.UNREALIZED;
	}

	

	
}
