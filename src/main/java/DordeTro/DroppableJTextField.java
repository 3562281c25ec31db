package DordeTro;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.JTextField;

/*
 * DroppableJTextField
 * 
 * The input field of the Audio Amp tool: a video file dropped on it
 * puts its path into the text, which the tool then takes as the
 * file to work on.
 * 
 */
public class DroppableJTextField extends JTextField implements DropTargetListener {
	private static final long serialVersionUID = 1L;
	/**
	 * Registers this field as its own drop target, in place of the text drop of JTextField.
	 */
	DropTarget dropTarget = new DropTarget(this, this);
	private VidPlayer mainVidPlayer;

	public DroppableJTextField() {
		super();
	}

	@Override
	public void dragEnter(DropTargetDragEvent arg0) {
		arg0.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
	}

	@Override
	public void dragExit(DropTargetEvent arg0) {
	}

	@Override
	public void dragOver(DropTargetDragEvent arg0) {
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent arg0) {
	}

	/**
	 * Takes the first video file of a dropped file list (folders resolved).
	 */
	@Override
	public synchronized void drop(DropTargetDropEvent arg0) {
		try {
			Transferable tr = arg0.getTransferable();
			if (tr.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
				arg0.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
				Object[] fileList = Utils.checkFileListForDir(((List) tr
						.getTransferData(DataFlavor.javaFileListFlavor)).toArray());
				for (int i = 0; i < fileList.length; i++) {
					File video = Utils.checkFileName((File) fileList[i]);
					if (video != null && Utils.isVideoFile(video)) {
						setText(video.getPath());
						arg0.dropComplete(true);
						return;
					}
				}
				mainVidPlayer.displayMessage(-1, mainVidPlayer.lang.noValidVideoSelected);
				arg0.dropComplete(false);
			} else {
				System.err.println("Rejected");
				arg0.rejectDrop();
			}
		} catch (java.lang.ClassCastException ex) {
			System.out.println("The DnD action is not possible");
		} catch (UnsupportedFlavorException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setVidPlayer(VidPlayer mainVidPlayer) {
		this.mainVidPlayer = mainVidPlayer;
	}

	/**
	 * Clears the field (the tool's clear button).
	 */
	public void removeAllItems() {
		setText("");
	}
}
