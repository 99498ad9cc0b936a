/*
 * Checks that TracedComponentProcessor runs a named component's factory inside a trace section
 * named after it. The factory copies the sections open while it runs, and Runnable::run makes the
 * runtime's executor run any work inline on the test thread. After get, no section is left open,
 * so the processor ended the one it began.
 */
package app.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class TracedComponentProcessorTest {

    @Test
    public void aNamedComponentIsCreatedInsideItsTraceSection() {
        List<String> sections = new ArrayList<>();
        Component<String> greeting = Component.builder(String.class).name("greeting")
                .factory(container -> {
                    sections.addAll(ShadowTrace.getCurrentSections());
                    return "hello";
                }).build();
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponentRegistrar(() -> List.of(greeting))
                .setProcessor(new TracedComponentProcessor()).build();

        assertEquals("hello", runtime.get(String.class));
        assertEquals(List.of("greeting"), sections);
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
    }
}
