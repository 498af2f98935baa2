package com.ibm.workplace.forms.signature;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Drawing area of the signature dialog. Each press, drag and release of the mouse adds one
 * stroke, and paint draws every stroke in black over the background, so that the dialog can
 * capture the panel as a picture.
 */
public class SignaturePanel extends JPanel {
	private static final long serialVersionUID = 1L;

	// one List of Points per stroke
	private List strokes = new ArrayList();

	private List currentStroke = null;

	public SignaturePanel() {
		super();
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				currentStroke = new ArrayList();
				currentStroke.add(e.getPoint());
				strokes.add(currentStroke);
				repaint();
			}

			public void mouseReleased(MouseEvent e) {
				currentStroke = null;
			}
		});
		addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent e) {
				if (currentStroke != null) {
					currentStroke.add(e.getPoint());
					repaint();
				}
			}
		});
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(Color.black);
		g2.setStroke(new BasicStroke(2));
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		for (int i = 0; i < strokes.size(); i++) {
			List stroke = (List) strokes.get(i);
			Point last = (Point) stroke.get(0);
			// a single click leaves a dot
			g2.drawLine(last.x, last.y, last.x, last.y);
			for (int j = 1; j < stroke.size(); j++) {
				Point p = (Point) stroke.get(j);
				g2.drawLine(last.x, last.y, p.x, p.y);
				last = p;
			}
		}
	}
}
