package testsupport;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Test-only: EventBus hands events for the main thread to one Handler message at a time and waits for that message
 * before it sends another. Robolectric drops the main looper's messages when a test ends, so an event still waiting
 * then leaves the bus waiting for good, and no later test gets a main-thread event posted from another thread.
 * reset() drops what waits and lets the bus send again.
 */
public final class MainThreadEvents {

    private MainThreadEvents() {
    }

    public static void reset() throws ReflectiveOperationException {
        Object poster = field(EventBus.getDefault(), EventBus.class, "mainThreadPoster");
        synchronized (poster) {
            Object queue = field(poster, poster.getClass(), "queue");
            Method poll = queue.getClass().getDeclaredMethod("poll");
            poll.setAccessible(true);
            while (poll.invoke(queue) != null) {
                // drops the events of an earlier test
            }
            Field active = poster.getClass().getDeclaredField("handlerActive");
            active.setAccessible(true);
            active.setBoolean(poster, false);
        }
    }

    private static Object field(Object owner, Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
