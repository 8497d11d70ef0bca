/**
 * The settings kept in the record store: how often the game was launched.
 */
final class Settings {

    int launchCount = ScoreStore.load("settings", 1)[0];

    void save() {
        ScoreStore.store("settings", new int[] { launchCount });
    }
}
