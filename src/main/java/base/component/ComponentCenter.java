package base.component;

import java.util.HashMap;
import java.util.Map;

import com.leon.user.UserModuleDelegate;

import tv.yixia.download.DownloadServiceImpl;

/**
 * Registry of the app's components, looked up by key. The download component
 * ("component.module.download", {@link DownloadServiceImpl}) is registered here and created on its
 * first lookup; the mine component ("component.module.mine") is the user module's
 * {@link UserModuleDelegate}.
 */
public class ComponentCenter {
    public static final String COMPONENT_DOWNLOAD = "component.module.download";
    public static final String COMPONENT_MINE = "component.module.mine";
    private static final ComponentCenter INSTANCE = new ComponentCenter();

    private final Map<String, Object> components = new HashMap<>();

    public static ComponentCenter getInstance() {
        return INSTANCE;
    }

    public synchronized Object getComponent(String key) {
        Object component = components.get(key);
        if (component == null && COMPONENT_DOWNLOAD.equals(key)) {
            component = new DownloadServiceImpl();
            components.put(key, component);
        } else if (component == null && COMPONENT_MINE.equals(key)) {
            component = UserModuleDelegate.getInstance();
            components.put(key, component);
        }
        return component;
    }

    public Object getService(String key) {
        return getComponent(key);
    }
}
