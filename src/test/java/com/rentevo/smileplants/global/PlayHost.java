/*
 * Runs the game under Robolectric from a script of steps in the play property and prints the
 * screen after each step. The optional gift property ("a:b,c:d") starts a local GiftServer, and
 * the log server properties point the game at it. A signed-in user with no Graph URL gets a local
 * picture server, so sign-in needs no network. Each step is parsed, applied to the GameHarness,
 * then echoed with print's scene tree, dialog, toast and started Intent; the properties must be
 * set before GameHarness.start reads them.
 */
package com.rentevo.smileplants.global;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.facebook.GraphPictureServer;
import com.rentevo.server.GiftServer;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: runs the game under Robolectric and plays the steps of -Dplay,
 * separated by ';': "wait S" (seconds of game time), "tap X Y" and "drag X1 Y1 X2 Y2" (game
 * coordinates, 480x320, origin bottom-left), "pinch X Y D1 D2" (two fingers about X,Y on a level
 * line, moving from D1 to D2 apart), "back", "dialog N" (presses button N of the dialog on
 * screen: 1 positive, 2 negative, 3 neutral), "dump". After each step it prints the running
 * scene, what it shows, and any dialog, toast or started Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayHost {
    @Test
    public void play() throws Exception {
        if (System.getProperty("gift") != null) {
            String[] pairs = System.getProperty("gift").split(",");
            int[][] items = new int[pairs.length][];
            for (int i = 0; i < pairs.length; i++) {
                String[] p = pairs[i].split(":");
                // Each pair must be two integers separated by a colon; anything else throws and
                // stops the run.
                items[i] = new int[]{Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim())};
            }
            GiftServer server = new GiftServer(items);
            System.setProperty("smileplants.logServer", "localhost");
            System.setProperty("smileplants.logPort", String.valueOf(server.getPort()));
        }
        if (System.getProperty("smileplants.fbUser") != null && System.getProperty("smileplants.fbGraph") == null) {
            System.setProperty("smileplants.fbGraph", new GraphPictureServer().getUrl());
        }
        GameHarness game = GameHarness.start();
        String script = System.getProperty("play", "wait 4; dump");
        for (String step : script.split(";")) {
            String[] w = step.trim().split("\\s+");
            switch (w[0]) {
                case "wait":
                    // Game time, with a moment of real time for the network tasks to answer.
                    for (double left = Double.parseDouble(w[1]); left > 0; left -= 0.5) {
                        game.idle(Math.min(0.5, left));
                        Thread.sleep(20);
                    }
                    break;
                case "tap": game.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
                case "drag":
                    game.touch(MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
                    // Five evenly spaced moves, the last at the end point: drag 0 0 100 50 moves
                    // through (20,10), (40,20) and so on up to (100,50) before the up event.
                    for (int i = 1; i <= 5; i++) {
                        game.touch(MotionEvent.ACTION_MOVE,
                                Float.parseFloat(w[1]) + (Float.parseFloat(w[3]) - Float.parseFloat(w[1])) * i / 5,
                                Float.parseFloat(w[2]) + (Float.parseFloat(w[4]) - Float.parseFloat(w[2])) * i / 5);
                    }
                    game.touch(MotionEvent.ACTION_UP, Float.parseFloat(w[3]), Float.parseFloat(w[4]));
                    break;
                case "pinch":
                    game.pinch(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
                    break;
                case "back": game.back(); break;
                case "dialog":
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    // Does nothing unless the latest dialog is a showing AlertDialog. Any N other
                    // than 1 or 2 presses the neutral button.
                    if (dialog instanceof AlertDialog && dialog.isShowing()) {
                        int which = w[1].equals("1") ? DialogInterface.BUTTON_POSITIVE
                                : w[1].equals("2") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL;
                        ((AlertDialog) dialog).getButton(which).performClick();
                        game.idle(0.1);
                    }
                    break;
                case "dump": break;
                // An empty step, such as one after a trailing semicolon, is skipped without
                // printing.
                case "": continue;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            System.out.println("== " + step.trim());
            print(game);
        }
        game.stop();
    }

    static void print(GameHarness game) {
        System.out.println("scene: " + game.runningLayer().getClass().getSimpleName()
                + (CCDirector.sharedDirector().isTransitioning() ? " (changing)" : ""));
        printNodes(CCDirector.sharedDirector().getRunningScene(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            TextView message = dialog.findViewById(android.R.id.message);
            System.out.println("dialog: " + shadowOf(dialog).getTitle()
                    + (message != null ? " | " + message.getText() : ""));
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            // Reset so the same toast is not printed again after the next step.
            ShadowToast.reset();
        }
        // Robolectric hands out each started Intent once, so every Intent is printed once.
        Intent intent = shadowOf(game.sp).getNextStartedActivity();
        if (intent != null) System.out.println("intent: " + intent);
    }

    /**
     * Walks the scene graph depth first, adding two spaces of indent per level. Hidden nodes are
     * named but their children are skipped; labels and number atlases print their text, and
     * textured sprites print their texture name (or "(bitmap)" when it has none) and texture
     * rectangle. Scale is printed only when it is not 1.
     */
    static void printNodes(CCNode node, String indent) {
        for (CCNode child : node.getChildren()) {
            if (!child.getVisible()) { System.out.println(indent + "(hidden " + child.getClass().getSimpleName() + ")"); continue; }
            String what = child.getClass().getSimpleName();
            if (child instanceof CCLabel) what = "label \"" + ((CCLabel) child).getString() + "\"";
            else if (child instanceof CCLabelAtlas) what = "number \"" + ((CCLabelAtlas) child).getString() + "\"";
            else if (child instanceof CCSprite && ((CCSprite) child).getTexture() != null) {
                CCSprite s = (CCSprite) child;
                what = "image " + (s.getTexture().getName() != null ? s.getTexture().getName() : "(bitmap)") + " " + s.getTextureRect().origin.x + "," + s.getTextureRect().origin.y
                        + " " + s.getTextureRect().size.width + "x" + s.getTextureRect().size.height;
            }
            System.out.println(indent + what + " at " + child.getPosition().x + "," + child.getPosition().y
                    + (child.getScaleX() != 1 ? " scale " + child.getScaleX() : ""));
            printNodes(child, indent + "  ");
        }
    }
}
