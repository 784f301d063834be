package edu.melnerix.extreme.amazonec2webservice;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.WSDL2Constants;
import org.apache.axis2.receivers.RawXMLINOutMessageReceiver;
import org.apache.axis2.transport.http.SimpleHTTPServer;

import edu.melnerix.extreme.amazonec2webservice.AmazonEC2WebserviceStub.*;

/** Stand-in for the AmazonEC2Webservice that launches nothing. */
public class AmazonEC2Webservice {

    static final String[] STATES = {"STARTING", "RUNNING", "COMPLETED"};

    final Map<String, Integer> jobFlows = new HashMap<>();

    public synchronized OMElement jobSubmitOperation(OMElement request) {
        JobSubmissionReceipt receipt = new JobSubmissionReceipt();
        receipt.values.put("jobFlowID", "j-" + (jobFlows.size() + 1));
        jobFlows.put(receipt.getJobFlowID(), 0);
        return receipt.getOMElement(OMAbstractFactory.getOMFactory());
    }

    public synchronized OMElement jobStatus(OMElement request) throws AxisFault {
        JobStatusRequest statusRequest = new JobStatusRequest();
        statusRequest.parse(request);
        String id = statusRequest.values.get("jobFlowID");
        Integer step = jobFlows.get(id);
        if (step == null) {
            throw new AxisFault("Unknown job flow " + id);
        }
        jobFlows.put(id, Math.min(step + 1, 2));
        JobStatusResponse response = new JobStatusResponse();
        response.values.put("status", STATES[step]);
        return response.getOMElement(OMAbstractFactory.getOMFactory());
    }

    public static void main(String[] args) throws Exception {
        ConfigurationContext context = ConfigurationContextFactory.createDefaultConfigurationContext();
        AxisService service = AxisService.createService(AmazonEC2Webservice.class.getName(), context.getAxisConfiguration(),
                Collections.singletonMap(WSDL2Constants.MEP_URI_IN_OUT, new RawXMLINOutMessageReceiver()), null, null,
                AmazonEC2Webservice.class.getClassLoader());
        service.setScope("application");
        context.getAxisConfiguration().addService(service);
        new SimpleHTTPServer(context, Integer.parseInt(args[0])).start();
    }
}
