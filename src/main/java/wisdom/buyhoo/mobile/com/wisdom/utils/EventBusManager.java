package wisdom.buyhoo.mobile.com.wisdom.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: the default EventBus, so posts reach subscribers registered either way.
 */
public class EventBusManager {
    private static final EventBusManager instance = new EventBusManager();

    public static EventBusManager getInstance() {
        return instance;
    }

    public EventBus getGlobaEventBus() {
        return EventBus.getDefault();
    }
}
