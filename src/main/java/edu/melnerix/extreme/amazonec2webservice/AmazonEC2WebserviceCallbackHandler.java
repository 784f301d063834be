package edu.melnerix.extreme.amazonec2webservice;

/**
 *  AmazonEC2WebserviceCallbackHandler Callback class, Users can extend this class
 */
public abstract class AmazonEC2WebserviceCallbackHandler {


    /**
     * Protected so subclasses can read the user data directly in their overridden receive methods.
     * This class sets it only in the constructors.
     */
    protected Object clientData;

    /**
     * User can pass in any object that needs to be accessed once the NonBlocking
     * Web service call is finished and appropriate method of this CallBack is called.
     * @param clientData Object mechanism by which the user can pass in user data
     * that will be avilable at the time this callback is called.
     */
    public AmazonEC2WebserviceCallbackHandler(Object clientData){
        // Any object, including null, is accepted and kept as the given reference for use when a
        // result or error method runs.
        this.clientData = clientData;
    }

    /**
     * Please use this constructor if you don't want to set any clientData
     */
    public AmazonEC2WebserviceCallbackHandler(){
        // With this constructor, getClientData returns null, so handlers must not assume user data
        // is present.
        this.clientData = null;
    }

    /**
     * Get the client data
     */

    public Object getClientData() {
        // Returns the stored reference itself, so changes made through it are shared with every
        // holder.
        return clientData;
    }

     /**
     * call back method for jobStatus method
     * override this method for handling normal response from jobStatus operation
     */
    public void receiveResultjobStatus(
            edu.melnerix.extreme.amazonec2webservice.AmazonEC2WebserviceStub.JobStatusResponse result
            ) {
    }

    /**
     * Error handler
     * override this method for handling error response from jobStatus operation
     */
    public void receiveErrorjobStatus(java.lang.Exception e) {
    }

     /**
     * call back method for jobSubmitOperation method
     * override this method for handling normal response from jobSubmitOperation operation
     */
    public void receiveResultjobSubmitOperation(
            edu.melnerix.extreme.amazonec2webservice.AmazonEC2WebserviceStub.JobSubmissionReceipt result
            ) {
    }

    /**
     * Error handler
     * override this method for handling error response from jobSubmitOperation operation
     */
    public void receiveErrorjobSubmitOperation(java.lang.Exception e) {
    }

}
