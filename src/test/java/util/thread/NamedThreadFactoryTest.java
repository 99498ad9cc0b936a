/*
 * Checks that a thread made by NamedThreadFactory takes the factory's name and runs the task it
 * was given.
 */
package util.thread;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NamedThreadFactoryTest {

    @Test
    public void threadsCarryTheFactoryNameAndRunTheTask() throws Exception {
        // A one-slot array lets the lambda hand its result out, and join() makes that write
        // visible to the assertion.
        String[] ranOn = {null};
        Thread thread = new NamedThreadFactory("history-writer").newThread(() -> ranOn[0] = Thread.currentThread().getName());
        thread.start();
        thread.join();

        assertEquals("history-writer", ranOn[0]);
    }
}
