/*
 * Tests start the service on port 18089 once, then drive the stub both blocking and through
 * callbacks. The test class is its own callback handler: each callback adds the result text, or
 * the error message prefixed with status or submit, to the received queue. The tests take from
 * that queue, which blocks until the background thread delivers. Each query moves a job one step
 * through its states, so every test submits its own job.
 */
package edu.melnerix.extreme.amazonec2webservice;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.LinkedBlockingQueue;

import org.junit.BeforeClass;
import org.junit.Test;

import edu.melnerix.extreme.amazonec2webservice.AmazonEC2WebserviceStub.*;

/** The stub's jobs against the stand-in; this test is the callback handler. */
public class AmazonEC2WebserviceStubTest extends AmazonEC2WebserviceCallbackHandler {

    static final String URL = "http://localhost:18089/axis2/services/AmazonEC2Webservice";

    static AmazonEC2WebserviceStub stub;

    final LinkedBlockingQueue<Object> received = new LinkedBlockingQueue<>();

    @BeforeClass
    public static void start() throws Exception {
        AmazonEC2Webservice.main(new String[] {"18089"});
        stub = new AmazonEC2WebserviceStub(URL);
    }

    static JobSubmitOperation job() {
        JobSubmitOperation job = new JobSubmitOperation();
        // Sets every field to its own name so the null check in serialize passes.
        job.values.replaceAll((name, value) -> name);
        return job;
    }

    static JobStatusRequest status(String id) {
        JobStatusRequest request = new JobStatusRequest();
        request.setJobFlowID(id);
        return request;
    }

    @Test(timeout = 9000)
    public void blocking() throws Exception {
        String id = stub.jobSubmitOperation(job()).getJobFlowID();
        // The first query of a new job gives STARTING and the second gives RUNNING, because each
        // query advances that job's state.
        assertEquals("STARTING", new AmazonEC2WebserviceStub(URL).jobStatus(status(id)).getStatus());
        assertEquals("RUNNING", new AmazonEC2WebserviceStub(URL).jobStatus(status(id)).getStatus());
    }

    @Test
    public void nonBlocking() throws Exception {
        stub.startjobSubmitOperation(job(), this);
        // take blocks until the submit callback has added the new job id; if the submit fails, the
        // error text is used as the id instead.
        stub.startjobStatus(status((String) received.take()), this);
        assertEquals("STARTING", received.take());
    }

    @Test
    public void errors() throws Exception {
        // Job ids start at j-1, so j-0 is never known and the call comes back as an error.
        stub.startjobStatus(status("j-0"), this);
        assertEquals("status Unknown job flow j-0", received.take());
        stub.startjobSubmitOperation(new JobSubmitOperation(), this);
        // An empty job fails on accessKeyID, the first of its null fields.
        assertEquals("submit accessKeyID cannot be null!!", received.take());
    }

    public void receiveResultjobStatus(JobStatusResponse result) { received.add(result.getStatus()); }
    public void receiveErrorjobStatus(Exception e) { received.add("status " + e.getMessage()); }
    public void receiveResultjobSubmitOperation(JobSubmissionReceipt result) { received.add(result.getJobFlowID()); }
    public void receiveErrorjobSubmitOperation(Exception e) { received.add("submit " + e.getMessage()); }
}
