import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the real NewFrame, built as Mtesting11 builds it for a launch with fromwhereLoader=4,
 * with button clicks and mouse clicks on the labels it listens to. The tests' user writes its
 * history under Files/MData11/ of the working folder, and the file is removed after each test.
 */
class NewFrameTest {
    private static final String USER = "990";
    private final File historyFile = new File("Files/MData11/history" + USER + ".txt");
    private NewFrame frame;

    @BeforeEach
    void launch() {
        historyFile.delete();
        historyFile.getParentFile().delete();
        System.setProperty("fromwhereLoader", "4");
        System.setProperty("usr", USER);
        frame = new NewFrame();
    }

    @AfterEach
    void close() {
        frame.dispose();
        historyFile.delete();
    }

    private static void click(Component label) {
        label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false));
    }

    private void type(int answer) {
        for (char digit : Integer.toString(answer).toCharArray()) {
            click(frame.textbuttonLabel[digit - '0']);
        }
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean placed(Component c) {
        return c.getWidth() > 0 && c.getX() >= 0;
    }

    private void writeHistory(List<String> lines) throws Exception {
        historyFile.getParentFile().mkdirs();
        Files.write(historyFile.toPath(), lines);
    }

    /** Play and arrow: the exercises are laid out and slot 1 is open for writing. */
    private void startExercises() {
        frame.playb.doClick();
        frame.gob.doClick();
    }

    private void setExercise(int slot, int first, int second) {
        frame.number[slot][1] = first;
        frame.number[slot][2] = second;
        frame.theRezult[slot] = first * second;
    }

    // The choices screen

    @Test
    void launchOpensTheChoicesScreen() {
        assertTrue(placed(frame.playb) && frame.playb.isEnabled());
        assertTrue(placed(frame.exitb) && frame.exitb.isEnabled());
        assertTrue(frame.playb.getY() < frame.exitb.getY());
        assertTrue(placed(frame.historyb) && placed(frame.newhistoryb));
        assertTrue(frame.historyb.getX() >= frame.screenW / 2);
        assertEquals("MULTIPLES", frame.infoLabel1.getText());
        assertEquals("OF THE NUMBERS 2-6 (WITH 0-10)", frame.infoLabel2.getText());
    }

    // History

    @Test
    void endOfATestAppendsItsResultToTheHistoryFile() throws Exception {
        writeHistory(List.of("01-02-2020,9,75"));
        startExercises();
        type(frame.theRezult[1]);
        click(frame.textbuttonLabel[10]);
        frame.theendb.doClick();
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        assertEquals(List.of("01-02-2020,9,75", today + ",1," + frame.theSeconds), Files.readAllLines(historyFile.toPath()));
        assertTrue(frame.theSeconds < 5);
    }

    @Test
    void historyShowsTheNewestTenRecordsAndScrollsOneAtATime() throws Exception {
        List<String> lines = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            lines.add(String.format("%02d-01-2020,%d,%d", i, i, i == 12 ? 135 : i));
        }
        writeHistory(lines);
        frame.historyb.doClick();
        assertEquals("03-01-2020", frame.texthistoryLabel[1][1].getText());
        assertEquals("12", frame.texthistoryLabel[10][2].getText());
        assertEquals("2  m. and 15 s.", frame.texthistoryLabel[10][3].getText());
        assertEquals("3 s.", frame.texthistoryLabel[1][3].getText());
        assertTrue(placed(frame.texthistoryLabel[10][1]) && placed(frame.downarrowLabel));

        click(frame.downarrowLabel);
        assertEquals("02-01-2020", frame.texthistoryLabel[1][1].getText());
        assertEquals("11", frame.texthistoryLabel[10][2].getText());
        assertTrue(frame.uparrowLabel.isEnabled());

        click(frame.uparrowLabel);
        assertEquals("03-01-2020", frame.texthistoryLabel[1][1].getText());
        assertEquals("12", frame.texthistoryLabel[10][2].getText());
    }

    @Test
    void clearHistoryEmptiesTheFileAndHidesTheRows() throws Exception {
        writeHistory(List.of("01-02-2020,9,75", "02-02-2020,16,40"));
        frame.historyb.doClick();
        assertEquals("02-02-2020", frame.texthistoryLabel[2][1].getText());
        frame.newhistoryb.doClick();
        assertEquals(0, historyFile.length());
        assertFalse(placed(frame.texthistoryLabel[1][1]) || placed(frame.historyLabel[2][1]));
    }

    @Test
    void aMissingHistoryFileIsCreatedEmptyWhenFirstRead() {
        frame.historyb.doClick();
        assertTrue(historyFile.isFile());
        assertEquals(0, historyFile.length());
        assertFalse(placed(frame.texthistoryLabel[1][1]));
    }
}
