/*
 * Checks the shared condition singletons and a fresh ModeCondition against a workbook loaded
 * through Main. Conditions report changes to the listener only when update is called. The test
 * first changes the sheet, the drawing layer's edit mode and the flag, sees no notification, then
 * updates and expects exactly the conditions whose state moved. Shared state (the singletons'
 * listeners and flag, and the active document) is reset after each test.
 */
package com.tf.cvcalc.ctrl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.cvcalc.doc.Document;
import com.tf.cvcalc.doc.Workbook;
import com.tf.drawing.DrawingLayer;
import com.tf.drawing.DrawingShape;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConditionsTest {

    @TempDir
    Path dir;

    private final List<ObservableCondition> changed = new ArrayList<>();
    /**
     * Each notification appends the condition, so the list records both which conditions changed
     * and in what order.
     */
    private final ConditionListener listener = changed::add;

    @AfterEach
    void clear() {
        for (ObservableCondition c : List.of(DocumentOpenCondition.instance, TextboxPresenceCondition.instance,
                FlagCondition.instance)) {
            c.removeListener(listener);
        }
        // The singleton keeps its flag across tests, so it is set back to false, under which the
        // first test expects its state to be true.
        FlagCondition.instance.setFlag(false);
        Document.setActive(null);
    }

    /** Brings a condition up to date, then listens to it. */
    private ObservableCondition watch(ObservableCondition condition) {
        // Updating before adding the listener takes in the first state silently, so changed holds
        // only later transitions.
        condition.update();
        condition.addListener(listener);
        return condition;
    }

    @Test
    void conditionsFollowTheLoadedDocumentAndNotifyOnChange() throws Exception {
        Workbook book = MainLoad.load(dir, "a.csv", "a,1\n");
        DrawingLayer layer = book.getEditor().getView().getController().getDrawingLayer();
        ObservableCondition open = watch(DocumentOpenCondition.instance);
        ObservableCondition textbox = watch(TextboxPresenceCondition.instance);
        ObservableCondition mode = watch(new ModeCondition());
        ObservableCondition flag = watch(FlagCondition.instance);
        assertTrue(open.getState());
        assertTrue(textbox.getState());
        assertFalse(mode.getState());
        assertTrue(flag.getState());

        DrawingShape shape = new DrawingShape();
        book.getActiveSheet().getShapes().add(shape);
        layer.setEditMode(2);
        FlagCondition.instance.setFlag(true);
        assertEquals(List.of(), changed);
        for (ObservableCondition c : List.of(open, textbox, mode, flag)) {
            c.update();
        }
        // The open condition is absent because the document stays open and its state did not
        // change.
        assertEquals(List.of(textbox, mode, flag), changed);
        assertFalse(textbox.getState());
        assertTrue(mode.getState());
        assertFalse(flag.getState());

        shape.setClientTextbox("text");
        textbox.update();
        assertTrue(textbox.getState());
        assertEquals(4, changed.size());
    }

    @Test
    void noActiveDocumentOrNoEditor() throws Exception {
        ModeCondition mode = new ModeCondition();
        for (Document doc : new Document[] {null, new Workbook()}) {
            Document.setActive(doc);
            for (ObservableCondition c : List.of(DocumentOpenCondition.instance, TextboxPresenceCondition.instance,
                    mode)) {
                c.update();
            }
            assertTrue(DocumentOpenCondition.instance.getState());
            assertTrue(TextboxPresenceCondition.instance.getState());
            assertFalse(mode.getState());
        }
    }
}
