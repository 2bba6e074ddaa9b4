package a.a.a;

import de.greenrobot.event.EventBus;

/** Stand-in for the obfuscated name of EventBus 2: a() the default bus, a register, b unregister, c post. */
public class c {

    private static final c DEFAULT = new c();

    public static c a() {
        return DEFAULT;
    }

    public void a(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void b(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void c(Object event) {
        EventBus.getDefault().post(event);
    }
}
