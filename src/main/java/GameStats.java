/**
 * Banderas de la historia de una partida (Hero.stats). Todas empiezan en false salvo
 * vaultUnlocked: el avatar empieza en el nodo del refugio. SaveManager guarda cada una.
 */
public final class GameStats {

	/** Usos de drogas; pasado de 2 llega el final por sobredosis. */
	public int drugUses;
	/**
	 * Each field is public with no setter or check, so any code holding Hero.stats reads and
	 * writes it directly.
	 */
	public boolean merchantFlag;
	public boolean vaultUnlocked = true;
	public boolean apothecaryQuestDone;
	public boolean arenasUnlocked;
	public boolean arroyoUnlocked;
	public boolean barryQuestDone;
	public boolean baseUnlocked;
	public boolean beggarQuestDone;
	/**
	 * bombEnding, goulEnding, mutanteEnding and pirataEnding are separate booleans, so nothing in
	 * this class stops more than one of them from being true at once.
	 */
	public boolean bombEnding;
	public boolean brianQuestDone;
	public boolean bunkerUnlocked;
	public boolean carlQuestDone;
	public boolean carolQuestDone;
	public boolean chainTaken;
	public boolean chipMisilTaken;
	public boolean cintiaMet;
	public boolean commanderMet;
	public boolean diaryDelivered;
	public boolean dwarfQuestDone;
	public boolean extasisTaken;
	public boolean fatimaMet;
	public boolean fichaTaken;
	public boolean firstEncounterDone;
	public boolean flowerDelivered;
	public boolean fruitTaken;
	public boolean generalQuestDone;
	public boolean glassesTaken;
	public boolean goulEnding;
	public boolean hermitQuestDone;
	public boolean infoKnown;
	public boolean jetTaken;
	public boolean katanaTaken;
	public boolean libroMedicinaTaken;
	/**
	 * This flag and pistolBooksTaken further down are two separate fields, so setting one leaves
	 * the other as it was.
	 */
	public boolean libroPistolasTaken;
	public boolean lizardTaken;
	public boolean mapHintShown;
	public boolean martaQuestDone;
	public boolean masterMet;
	public boolean masterQuestDone;
	public boolean medicinaTaken;
	public boolean medkitReceived;
	public boolean missileInstalled;
	public boolean motorTaken;
	public boolean mutantLeaderQuestDone;
	public boolean mutanteEnding;
	public boolean niscaloTaken;
	/**
	 * npc602QuestDone and npc603QuestDone are two separate flags, so finishing one quest never
	 * marks the other.
	 */
	public boolean npc602QuestDone;
	public boolean npc603QuestDone;
	public boolean nukaColaTaken;
	public boolean pastillasTaken;
	public boolean pirataEnding;
	public boolean pirateUnlocked;
	public boolean pistolBooksTaken;
	public boolean pistolaTaken;
	public boolean radioTaken;
	public boolean relojTaken;
	public boolean renoUnlocked;
	public boolean reported;
	public boolean sailorQuestDone;
	public boolean sandraQuestDone;
	public boolean shelfTaken;
	public boolean siniestrosUnlocked;
	public boolean toothTaken;
	public boolean travelerQuestDone;
	public boolean waterChipDelivered;
}
