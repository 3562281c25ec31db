package DordeTro;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

/**
 * Suppresses the unchecked warnings from the raw DefaultListModel and JList types.
 */
@SuppressWarnings("unchecked")
public class VidPlayer implements ActionListener, WindowListener, ComponentListener, PropertyChangeListener, ItemListener, ChangeListener, ListSelectionListener, MouseListener, KeyListener{
    private Process autoCropProcess;
    private Process convertingProcess;
    public ErrorLogWriter errorLogWriter;
    public Language lang = new Language();
    // Batch
    private ArrayList<ConvertingJob> batchJobList = new ArrayList<ConvertingJob>();
    private DefaultListModel conversionListModel = new DefaultListModel();
    private JList conversionList = new JList(conversionListModel);
    
    /** 
     * Delete the selected jobs from the conversion list
     */	
	public void deleteConvertJob()
	{
		if(batchJobList != null)
		{
	   		  if (conversionListModel.getSize() > 0)
	   		  {
	   			   if(conversionList.getSelectedIndex() == -1)	
	   				   errorLogWriter.println("No job Selected");
	   			   else
	   			   {
				    	if (batchJobList.size() > 0)
				        {	
				        	boolean runningFound = false;
				        	for(int j=0; j<conversionList.getSelectedIndices().length; j++)
				        	{
				        		// Deleting is refused only while a crop or conversion process
				        		// exists; with neither running, any selected job can be deleted,
				        		// whatever its state.
				        		if((convertingProcess != null || autoCropProcess != null) && 
				        				(batchJobList.get(conversionList.getSelectedIndices()[j]).hasJobFinished()
					                		|| (batchJobList.get(conversionList.getSelectedIndices()[j]).isJobRunning() 
					                		|| !batchJobList.get(conversionList.getSelectedIndices()[j]).isJobEnabled()
					                		|| batchJobList.get(conversionList.getSelectedIndices()[j]).hasBeenDisabled())))
		                		{
				        			runningFound = true;
				        			// Pushing j to the end ends the scan at the first blocked job.
				        			j = conversionList.getSelectedIndices().length;
		                		}
				        	}
				        	if(runningFound)
				        		displayMessage(-1, " "+lang.cannotDeleteRunningJob);
				        	else
				        	{
					        	// Selected rows are used as batchJobList indices, so the list
					        	// model and batchJobList must stay aligned row for row.
					        	ArrayList<Integer> list = new ArrayList<Integer>();
					        	for(int j=0; j<conversionList.getSelectedIndices().length; j++)
					        	{
					        		list.add(conversionList.getSelectedIndices()[j]);
					        	}
				
					        	// Kept jobs are renumbered from 1 in list order. If rows 2 and 4
					        	// of five are removed, rows 1, 3 and 5 become jobs 1, 2 and 3.
					        	int k=1;
					        	DefaultListModel model = new DefaultListModel();
				    		    String title;
				        	    ArrayList<ConvertingJob> list1 = new ArrayList<ConvertingJob>();
				        	    for(int i=0; i<conversionListModel.getSize(); i++)
				        	    {
				        	    	ConvertingJob j = null;
				        	    	if(!list.contains(i))
				        	    	{
				        	    		ConvertingJob tmp = batchJobList.get(i);
				        	    		tmp.setIndex(k);
				        	    		tmp.saveJob(true);
				        	    		// A finished job gets its success or error title before
				        	    		// the running and disabled checks, so its finished state
				        	    		// sets the row text.
				        	    		if (batchJobList.get(i).hasJobFinished() && batchJobList.get(i).isJobDoneSuccessfully())
					        				title = batchJobList.get(i).getProcessedTitle(null);
					        			else if (batchJobList.get(i).hasJobFinished() && !batchJobList.get(i).isJobDoneSuccessfully())
					        				title = batchJobList.get(i).getErrorTitle();
					        			else if (batchJobList.get(i).isJobRunning())
					        				title = batchJobList.get(i).getProcessingTitle();
					        			else if (!batchJobList.get(i).isJobEnabled())
					        				title = batchJobList.get(i).getDisabledTitle();
					        			else
					        				title = batchJobList.get(i).getTitle();
				        	    		
					        			model.addElement(title);
					            		list1.add(tmp);
				        	    		k++;
				        	    	}
				        	    }
							    conversionListModel.removeAllElements();
							    // This loop still sees the old batchJobList, so it deletes the
							    // file of every job, kept ones included.
							    for(int i=0; i<batchJobList.size(); i++)
				        	    {
				        	    	File f = new File("jobs/"+ batchJobList.get(i).getJobPath());
				        	    	if(f.delete())
				        	    		errorLogWriter.println("Job "+batchJobList.get(i).getTitle()+" deleted successfully");
				        	    }
				        	    // Rebuilding happens only after every old job file is gone, so the
				        	    // kept jobs written below are not deleted again.
				        	    batchJobList.removeAll(batchJobList);
				        	    for(int i=0; i<list1.size(); i++)
				        	    {
					        		conversionListModel.addElement(model.get(i));
					        		batchJobList.add(list1.get(i));
					        		// The second save of each kept job comes after the delete
					        		// loop, so its file is on disk at the end.
					        		list1.get(i).saveJob(false);
				        	    }
				        	}
				        }else
				        {
				        	errorLogWriter.println("No jobs to delete");
				        }
	   			   }
	   		  }
			  else 	      
				  displayMessage(-1, lang.noJobToDelete);
		}
		else
			errorLogWriter.println("No jobs to delete");
	}
	
   	/** 
     * Disable a job
     */ 
    public void disableConvertJob()
    {
    	if(batchJobList != null)
    	{
	    	if (conversionListModel.getSize() > 0)
	        {			
	    		if(conversionList.getSelectedIndex() == -1)	
	    			errorLogWriter.println("No video Selected");
	    		else
	    		{
		        	if (batchJobList.size() > 0)
		            {
		        		ArrayList<Integer> list = new ArrayList<Integer>();
		        		for(int j=0; j<conversionList.getSelectedIndices().length; j++)
		        		{
		        			list.add(conversionList.getSelectedIndices()[j]);
		        		}
		        		
		            	for(int i=0; i<conversionListModel.getSize(); i++)
		            	{
		                	if(list.contains(i))
		                	{
		                		// As with deleting, this check applies only while a process
		                		// exists. Otherwise every selected job is disabled, even one that
		                		// is already disabled.
		                		if((convertingProcess != null || autoCropProcess != null) &&
		                				(batchJobList.get(i).hasJobFinished() || (batchJobList.get(i).isJobRunning() || !batchJobList.get(i).isJobEnabled()))
		                		)
		                		{
		                			// The message is shown once for each blocked row, so several
		                			// blocked rows give several messages.
		                			displayMessage(-1, " "+lang.cannotDisableRunningJob);
		                		}
		                		else
		                		{
		                			batchJobList.get(i).setJobEnabled(false);
		                			// The row text becomes the disabled title at the same index,
		                			// keeping the model aligned with batchJobList.
		                			conversionListModel.setElementAt(batchJobList.get(i).getDisabledTitle(), i);
		                		}
		                	}
		            	}
		            }
		        	else 
		            {
		                errorLogWriter.println("No job to disable");
		            }
	    		}
	        }
	        else 	      
	        	displayMessage(-1, lang.noJobToDisable);
    	}
    	else 
        { 
    		errorLogWriter.println("No job to disable"); 
        }
    }
    
	/** 
     * Enable a job
     */ 
	public void enableConvertJob()
    {
		if(batchJobList != null)
    	{
	    	if (conversionListModel.getSize() > 0)
	        {
				if(conversionList.getSelectedIndex() == -1)	
	    			errorLogWriter.println("No video Selected");
				else 
				{
			        if (batchJobList.size() > 0)
		        	{
		        		ArrayList<Integer> list = new ArrayList<Integer>();
		        		for(int j=0; j<conversionList.getSelectedIndices().length; j++)
		        		{
		        			list.add(conversionList.getSelectedIndices()[j]);
		        		}
						
			            for(int i=0; i<conversionListModel.getSize(); i++)
			            {
			                if(list.contains(i))
			                {
			                	// This mirrors disabling but blocks jobs that are already enabled,
			                	// and it shows the same cannot-disable message.
			                	if((convertingProcess != null || autoCropProcess != null) &&
			                			(batchJobList.get(i).hasJobFinished() || (batchJobList.get(i).isJobRunning() || batchJobList.get(i).isJobEnabled()))
			                	)
			                	{
			                		displayMessage(-1, " "+lang.cannotDisableRunningJob);
			                	}
			                	else
			                	{
			                		batchJobList.get(i).setJobEnabled(true);
			                		// A re-enabled row shows the plain title, not a state-specific
			                		// one.
			                		conversionListModel.setElementAt(batchJobList.get(i).getTitle(), i);
			                	}
			                }
			               
			            }
			        }
			        else
			        {
			            errorLogWriter.println("No job to enable");
			        }
				}
	        }
	        else 	      
	        	displayMessage(-1, lang.noJobtoEnable);
    	}
    	else 
        { 
    		errorLogWriter.println("No job to enable"); 
        }
    }
}
