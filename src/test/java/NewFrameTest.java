/*
 * Checks the program's screen through its public fields: each test starts from the frame built in
 * launch, presses buttons with doClick or sends clicks to labels, and reads back label texts,
 * icons, placement and counters such as postowrite, stage and thehelp. History tests first write
 * the file with writeHistory, then compare the file or its shown rows. Help tests poll with
 * waitUntil because the help text shows up only after a wait. Rule tests call the frame's exercise
 * and text methods directly, after setting number, theRezult, theAnswer or theSeconds themselves.
 */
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
    /**
     * Passed as the usr property and part of the history file name, so every test reads and writes
     * history990.txt.
     */
    private static final String USER = "990";
    /**
     * Relative path, so it names the same file that DataPaths.getDataFile builds under the working
     * folder for this user.
     */
    private final File historyFile = new File("Files/MData11/history" + USER + ".txt");
    private NewFrame frame;

    @BeforeEach
    void launch() {
        // Both the file and its folder go first, so each test starts with no history. The folder
        // delete succeeds only when the folder is empty, so a folder still holding other files
        // stays.
        historyFile.delete();
        historyFile.getParentFile().delete();
        // Set before the frame is built, because NewFrame reads these properties itself when it
        // starts.
        System.setProperty("fromwhereLoader", "4");
        System.setProperty("usr", USER);
        frame = new NewFrame();
    }

    @AfterEach
    void close() {
        // Frees each test's window so frames do not pile up, and removes the history written
        // during the test.
        frame.dispose();
        historyFile.delete();
    }

    private static void click(Component label) {
        // Delivers the click straight to the label's mouse listeners at point (1,1) with one click
        // and no modifiers, so its effect can be checked right after the call.
        label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false));
    }

    private void type(int answer) {
        for (char digit : Integer.toString(answer).toCharArray()) {
            // Maps each digit character to the keypad label of that index. For example, 24 clicks
            // textbuttonLabel[2] and then textbuttonLabel[4]. Index 10 is the enter key used
            // elsewhere.
            click(frame.textbuttonLabel[digit - '0']);
        }
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Polls every 50 ms for at most 10 seconds. The final assert makes a timeout fail the test
        // instead of passing silently.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean placed(Component c) {
        // A component counts as laid out when it has a width and no negative x. A zero width or a
        // negative x counts as hidden.
        return c.getWidth() > 0 && c.getX() >= 0;
    }

    private void writeHistory(List<String> lines) throws Exception {
        // The folder may have been removed in launch, so it is created again before writing.
        historyFile.getParentFile().mkdirs();
        Files.write(historyFile.toPath(), lines);
    }

    /** Play and arrow: the exercises are laid out and slot 1 is open for writing. */
    private void startExercises() {
        frame.playb.doClick();
        frame.gob.doClick();
    }

    private void setExercise(int slot, int first, int second) {
        // Overwrites one slot's factors and keeps theRezult equal to their product, because the
        // end check compares answers against theRezult. Called between playb and gob so that gob
        // shows the chosen pair.
        frame.number[slot][1] = first;
        frame.number[slot][2] = second;
        frame.theRezult[slot] = first * second;
    }

    // The choices screen

    @Test
    void launchOpensTheChoicesScreen() {
        assertTrue(placed(frame.playb) && frame.playb.isEnabled());
        assertTrue(placed(frame.exitb) && frame.exitb.isEnabled());
        // Play sits above exit, and the history buttons sit in the right half of the screen.
        assertTrue(frame.playb.getY() < frame.exitb.getY());
        assertTrue(placed(frame.historyb) && placed(frame.newhistoryb));
        assertTrue(frame.historyb.getX() >= frame.screenW / 2);
        assertEquals("MULTIPLES", frame.infoLabel1.getText());
        assertEquals("OF THE NUMBERS 2-6 (WITH 0-10)", frame.infoLabel2.getText());
    }

    // History

    @Test
    void endOfATestAppendsItsResultToTheHistoryFile() throws Exception {
        // An earlier record must survive: the new result is appended after it.
        writeHistory(List.of("01-02-2020,9,75"));
        startExercises();
        type(frame.theRezult[1]);
        click(frame.textbuttonLabel[10]);
        frame.theendb.doClick();
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        // Each record is date,right answers,seconds. With one right answer this gives today +
        // ",1," + theSeconds.
        assertEquals(List.of("01-02-2020,9,75", today + ",1," + frame.theSeconds), Files.readAllLines(historyFile.toPath()));
        assertTrue(frame.theSeconds < 5);
    }

    @Test
    void historyShowsTheNewestTenRecordsAndScrollsOneAtATime() throws Exception {
        List<String> lines = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Twelve records, day i with i right answers and i seconds, except the newest, which
            // has 135 seconds.
            lines.add(String.format("%02d-01-2020,%d,%d", i, i, i == 12 ? 135 : i));
        }
        writeHistory(lines);
        frame.historyb.doClick();
        // Only the newest ten are shown, so row 1 holds the third record (03-01-2020) and row 10
        // holds the twelfth.
        assertEquals("03-01-2020", frame.texthistoryLabel[1][1].getText());
        assertEquals("12", frame.texthistoryLabel[10][2].getText());
        // 135 seconds shows as 2 minutes and 15 seconds, while 3 seconds shows as seconds only.
        assertEquals("2  m. and 15 s.", frame.texthistoryLabel[10][3].getText());
        assertEquals("3 s.", frame.texthistoryLabel[1][3].getText());
        assertTrue(placed(frame.texthistoryLabel[10][1]) && placed(frame.downarrowLabel));

        // Down moves the view one record older, so rows now hold records 2 to 11. Up then restores
        // 3 to 12.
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
        // After clearing, the file has length 0 and neither the text rows nor their background
        // rows are laid out.
        assertFalse(placed(frame.texthistoryLabel[1][1]) || placed(frame.historyLabel[2][1]));
    }

    @Test
    void aMissingHistoryFileIsCreatedEmptyWhenFirstRead() {
        frame.historyb.doClick();
        assertTrue(historyFile.isFile());
        assertEquals(0, historyFile.length());
        // Reading a missing file creates it empty, and no row is shown.
        assertFalse(placed(frame.texthistoryLabel[1][1]));
    }

    // Play

    @Test
    void playWritesAnswersOnTheKeypadAndEndMarksTheWrongOnes() {
        frame.playb.doClick();
        assertTrue(frame.lineLabel[1].getText().startsWith("These instructions are presented only"));
        // Slot 5 becomes 4 x 0, whose right result is 0, so an empty entry there can be checked
        // against a zero result.
        setExercise(5, 4, 0);
        frame.gob.doClick();
        for (int j = 1; j <= 16; j++) {
            assertEquals(Integer.toString(frame.number[j][1]), frame.textnumberLabel[j][1].getText());
            assertTrue(placed(frame.textnumberLabel[j][3]));
        }
        // IconG marks the slot open for writing. After enter, slot 1 gets IconO and slot 2 becomes
        // the open slot.
        assertSame(frame.IconG, frame.answerLabel[1][1].getIcon());

        type(frame.theRezult[1]);
        assertEquals(Integer.toString(frame.theRezult[1]), frame.textnumberLabel[1][3].getText());
        click(frame.textbuttonLabel[10]);
        assertSame(frame.IconO, frame.answerLabel[1][1].getIcon());
        assertSame(frame.IconG, frame.answerLabel[2][1].getIcon());

        // A deleted digit no longer counts, and a slot left empty with enter is no answer, even
        // where the right result is 0.
        type(frame.theRezult[2]);
        click(frame.textbuttonLabel[7]);
        assertEquals(frame.theRezult[2] + "7", frame.textnumberLabel[2][3].getText());
        // Clicking the open slot's answer label deletes its last digit. For example, "247" goes
        // back to "24".
        click(frame.textnumberLabel[2][3]);
        assertEquals(Integer.toString(frame.theRezult[2]), frame.textnumberLabel[2][3].getText());
        // Clicking another slot's answer opens that slot for writing while slot 2 keeps its
        // answered mark.
        click(frame.textnumberLabel[5][3]);
        assertEquals(5, frame.postowrite);
        assertSame(frame.IconG, frame.answerLabel[5][1].getIcon());
        assertSame(frame.IconO, frame.answerLabel[2][1].getIcon());
        click(frame.textbuttonLabel[10]);
        // Enter on the empty slot 5 records no answer and moves on to 3, the first free slot,
        // because slots 1 and 2 are answered.
        assertEquals(3, frame.postowrite);

        frame.theendb.doClick();
        assertEquals("You have 2 correct answers in 16 exercises", frame.lineLabel[1].getText());
        assertTrue(frame.lineLabel[2].getText().startsWith("time you needed "));
        assertNotEquals(frame.IconR, frame.answerLabel[1][1].getIcon());
        assertNotEquals(frame.IconR, frame.answerLabel[2][1].getIcon());
        for (int j = 3; j <= 16; j++) {
            assertSame(frame.IconR, frame.answerLabel[j][1].getIcon());
            assertEquals(Integer.toString(frame.theRezult[j]), frame.textnumberLabel[j][4].getText());
            assertTrue(placed(frame.textnumberLabel[j][4]));
        }
        // Two right answers are too few for a star.
        assertFalse(placed(frame.starLabel[1]));
    }

    @Test
    void endGivesAStarAboveTenRightAnswersAndASecondAboveFourteen() {
        startExercises();
        // Each case is {right answers, first star shown, second star shown}: 10 gives none, 11 and
        // 14 give one, 15 gives both.
        int[][] cases = {{10, 0, 0}, {11, 1, 0}, {14, 1, 0}, {15, 1, 1}};
        for (int[] c : cases) {
            frame.clearinstructions();
            for (int j = 1; j <= 16; j++) {
                // The first c[0] slots get the right result and the rest are off by one, so
                // exactly c[0] are right.
                frame.theAnswer[j] = j <= c[0] ? frame.theRezult[j] : frame.theRezult[j] + 1;
                frame.theAnswerst[j] = Integer.toString(frame.theAnswer[j]);
            }
            // Code 3 is the end text, the same code that definetext(3) uses.
            frame.writeinstructions(3);
            assertEquals(c[1] == 1, placed(frame.starLabel[1]), c[0] + " right");
            assertEquals(c[2] == 1, placed(frame.starLabel[2]), c[0] + " right");
        }
    }

    @Test
    void enterMovesToTheNextFreeSlotUntilAllAreAnswered() {
        startExercises();
        for (int j = 1; j <= 16; j++) {
            assertEquals(j, frame.postowrite);
            click(frame.textbuttonLabel[10]);
        }
        // After 16 enters every slot is answered, and postowrite goes past the last slot to 17.
        assertEquals(17, frame.postowrite);
        frame.isgivenanswer[9] = false;
        frame.findthenextfreeposition();
        // Freeing slot 9 makes it the next free position.
        assertEquals(9, frame.postowrite);
    }

    @Test
    void instructionsDuringPlayCloseAndHomeLeadsToPlayWithoutInstructions() {
        startExercises();
        frame.instructions1b.doClick();
        assertTrue(frame.lineLabel[1].getText().startsWith("If you want to correct an answer"));
        assertTrue(placed(frame.instructionsLabel) && placed(frame.exithelpb));
        // The end button stays disabled while the instructions are open, and closing them enables
        // it again.
        assertFalse(frame.theendb.isEnabled());
        frame.exithelpb.doClick();
        assertFalse(placed(frame.instructionsLabel));
        assertTrue(frame.theendb.isEnabled());

        frame.theendb.doClick();
        frame.exithelpb.doClick();
        frame.homeb.doClick();
        assertTrue(placed(frame.backgroundPanelLabel) && placed(frame.historyb));
        assertFalse(placed(frame.homeb) || placed(frame.textnumberLabel[1][3]));

        frame.playb.doClick();
        // A second play goes straight to stage 2 with the exercises laid out and no instructions.
        assertEquals(2, frame.stage);
        assertFalse(placed(frame.instructionsLabel));
        assertTrue(placed(frame.textnumberLabel[16][3]));
        assertSame(frame.IconG, frame.answerLabel[1][1].getIcon());
    }

    // Help on a wrong answer

    @Test
    void helpOnAWrongAnswerShowsTheTimesThreeStrategyStepByStep() throws Exception {
        frame.playb.doClick();
        setExercise(1, 3, 4);
        frame.gob.doClick();
        frame.theendb.doClick();
        click(frame.textnumberLabel[1][3]);
        assertTrue(placed(frame.baseLabel) && placed(frame.go1b));

        frame.go1b.doClick();
        // Each go1b press shows the next step of 3 x 4: the exercise, then 2 x 4 = 8, then 8 + 4.
        waitUntil(() -> "3 x 4 = ".equals(frame.texthelpLabel[1].getText()));
        frame.go1b.doClick();
        waitUntil(() -> frame.texthelpLabel[3].getText().endsWith("2 x 4 = 8"));
        assertEquals("To multiply 3 by a number ", frame.texthelpLabel[2].getText());
        frame.go1b.doClick();
        waitUntil(() -> "8 + 4".equals(frame.texthelpLabel[5].getText()));
    }

    @Test
    void helpKindFollowsTheFactors() throws Exception {
        frame.playb.doClick();
        setExercise(1, 4, 0);
        setExercise(2, 3, 4);
        setExercise(3, 2, 3);
        frame.gob.doClick();
        frame.theendb.doClick();

        click(frame.textnumberLabel[1][3]);
        // 4 x 0 gives help kind 1 with go1b only, 3 x 4 gives kind 2 with both buttons, and 2 x 3
        // gives kind 3 with go2b only.
        assertEquals(1, frame.thehelp);
        assertTrue(placed(frame.go1b) && !placed(frame.go2b));
        click(frame.textnumberLabel[2][3]);
        assertEquals(2, frame.thehelp);
        assertTrue(placed(frame.go1b) && placed(frame.go2b));
        click(frame.textnumberLabel[3][3]);
        assertEquals(3, frame.thehelp);
        assertTrue(!placed(frame.go1b) && placed(frame.go2b));

        frame.go2b.doClick();
        waitUntil(() -> "2 x 3 = ".equals(frame.texthelpLabel[1].getText()));
        frame.go2b.doClick();
        waitUntil(() -> frame.texthelpLabel[2].getText().startsWith("To find the result we will add 2 times"));
        frame.go2b.doClick();
        // go2b builds 2 x 3 as adding 3 two times, ending in 3 + 3.
        waitUntil(() -> frame.texthelpLabel[3].getText().endsWith("3 + 3"));
    }

    // Rules

    @Test
    void defineexerciseGivesSixteenDistinctPairsWithinTheLevelCaps() {
        // Exercises are random, so the rules are checked over 50 draws.
        for (int run = 0; run < 50; run++) {
            frame.defineexercise();
            Set<Integer> pairs = new HashSet<>();
            for (int j = 1; j <= 16; j++) {
                int first = frame.number[j][1], second = frame.number[j][2];
                assertTrue(first >= 2 && first <= 6 && second >= 0 && second <= 10);
                assertEquals(first * second, frame.theRezult[j]);
                // Since second is at most 10, first * 100 + second is unique for each pair. For
                // example, 3 x 7 gives 307.
                pairs.add(first * 100 + second);
            }
            assertEquals(16, pairs.size());
            assertTrue(frame.oflevel[1] <= 4 && frame.oflevel[2] <= 7 && frame.oflevel[3] <= 8);
        }
    }

    @Test
    void findacceptchoiceRejectsRepeatsASecondZeroOrOneAndAFullLevel() {
        // Each try is {first, second, 1 if accepted}. The five accepted tries give allexercises 5,
        // and oflevel[1] ends at its cap of 4.
        int[][] tries = {{2, 3, 1}, {2, 3, 0}, {2, 0, 1}, {5, 0, 0}, {3, 1, 1}, {6, 1, 0}, {2, 4, 1}, {2, 5, 0}, {6, 8, 1}};
        for (int[] t : tries) {
            frame.findacceptchoice(t[0], t[1]);
            assertEquals(t[2] == 1, frame.acceptchoice, t[0] + " x " + t[1]);
        }
        assertEquals(5, frame.allexercises);
        assertEquals(4, frame.oflevel[1]);
    }

    @Test
    void endTextTellsTheTimeInMinutesAndSeconds() {
        int[] seconds = {75, 45, 61, 130};
        // Seconds 75, 45, 61 and 130 give these exact texts, double spaces included. A count of 1
        // takes the singular minute or second.
        String[] texts = {"time you needed 1  minute and  15 seconds", "time you needed  45 seconds",
            "time you needed 1  minute and  1 second", "time you needed 2 minutes and 10 seconds"};
        for (int i = 0; i < seconds.length; i++) {
            frame.theSeconds = seconds[i];
            frame.definetext(3);
            assertEquals(texts[i], frame.textofline[2]);
        }
    }
}
