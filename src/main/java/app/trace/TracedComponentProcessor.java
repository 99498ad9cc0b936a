package app.trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the factory of every named component so that creating it runs inside a trace section with
 * that name. Unnamed components pass through unchanged, and the order of the list is kept.
 */
public class TracedComponentProcessor implements ComponentRegistrarProcessor {
    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        List<Component<?>> result = new ArrayList<>();

        for (Component<?> cmp : registrar.getComponents()) {
            String name = cmp.getName();

            if (name != null) {
                // instrument factory so this component traces during init
                Component original = cmp;
                // The lambda captures original rather than cmp because cmp is reassigned on this
                // line, so it cannot be captured.
                cmp = original.withFactory(container -> runTraced(name, original, container));
            }

            result.add(cmp);
        }

        return result;
    }

    private static Object runTraced(String name,
                                    Component component,
                                    ComponentContainer container) {
        // The section is closed in finally, so a factory that throws still leaves begin and end
        // paired.
        try {
            TraceSections.beginSection(name);
            return component.getFactory().create(container);

        } finally {
            TraceSections.endSection();
        }
    }
}
