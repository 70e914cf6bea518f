package listener;

/**
 * What SubscribeManager2 reports: the list loaded (GoneLoading) or failed to load (netError), and
 * a save finished.
 */
public interface SaveCallback {
    void GoneLoading();

    void netError();

    void saveFinish(boolean success);
}
