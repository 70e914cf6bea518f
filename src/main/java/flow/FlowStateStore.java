package flow;

import com.google.gson.Gson;
import com.priritor.special.models.FlowState;

/**
 * Keeps the invite flow's state as it was last published; a copy, so the flow may reset its own
 * flags afterwards.
 */
public final class FlowStateStore {
    private static final FlowStateStore instance = new FlowStateStore();
    private final Gson gson = new Gson();
    private FlowState state;

    public static FlowStateStore getInstance() {
        return instance;
    }

    public synchronized void update(FlowState flowState) {
        // The JSON round trip copies the fields Gson can see, so transient fields are lost. A null
        // flowState stores null.
        state = gson.fromJson(gson.toJson(flowState), FlowState.class);
    }

    public synchronized FlowState getState() {
        return state;
    }
}
