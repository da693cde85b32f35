#!/usr/bin/env python3
# Stand-in for the app's HTTP API (api/Mechanic/*, PostFile uploads and the files it serves), a server that cannot be had.
# Holds its data in memory, seeded from data.json; answers in the envelope the beans read: {status, success, msg, response}.
# Start: python3 stubs/server/server.py [--port 6015] [--data FILE] [--upload DIR] [--quiet]
import argparse, datetime, json, mimetypes, os, re, shutil, signal, struct, sys, tempfile, threading, uuid, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, unquote, urlparse

DB, LOCK = {}, threading.Lock()
UPLOAD = ''
MANAGER = '技工管理员'
# list tabs -> the record states they show; any other value is matched as it is, "全部" (or nothing) shows all
PLAN_TABS = {'巡检中': ['巡检中', '待技工提交', '待维修', '待技工维修确认'], '巡检完成': ['巡检完成', '待用户确认', '维修完成待用户确认']}
MGR_TABS = {'未分配': ['待分配'], '已分配': ['待技工确认', '待用户确认', '待维修', '待用户维修确认'], '已完成': ['运维完成']}
ENG_TABS = {'未维修': ['待技工确认', '待用户确认'], '维修中': ['待维修'], '维修完成': ['待用户维修确认', '运维完成']}
UNDONE = ('待巡检', '巡检中')


class Fail(Exception):
    pass


def now():
    return datetime.datetime.now().strftime('%Y-%m-%d %H:%M:%S')


def g(d, key, default=None):
    """Value of key in dict d, the key matched without regard to case (the app sends both fastjson and PascalCase names)."""
    if isinstance(d, dict):
        for k, v in d.items():
            if k.lower() == key.lower():
                return v
    return default


def need(kind, id, what):
    x = find(kind, id)
    if x is None:
        raise Fail(what + '不存在')
    return x


def find(kind, id):
    return next((x for x in DB[kind] if x['Id'] == id), None)


def in_tab(state, tab, tabs):
    return tab in (None, '', '全部') or state in tabs.get(tab, [tab])


def items_of(body):
    """The list of records in a JSON body: the body itself, or its first list-valued member."""
    if isinstance(body, list):
        return body
    return next((v for v in (body or {}).values() if isinstance(v, list)), [])


def to_int(v):
    try:
        return int(float(v))
    except (TypeError, ValueError):
        return 0


# ---------- rows in the shapes the beans read ----------

def mech_name(id):
    m = find('Mechanics', id) or {}
    return m.get('Name'), m.get('Telephone')


def plan_row(p):
    c, (name, tel) = find('Customers', p['CustomerId']), mech_name(p['MechanicId'])
    return dict(PlanRecordId=p['Id'], CustomerId=c['Id'], CustomerName=c['CustomerName'], CustomerChargeName=c['ChargeName'],
                CustomerTel=c['Telephone'], CustomerAddress=c['Address'], LongitudeLatitude=c['LongitudeLatitude'],
                PlanRecordState=p['PlanRecordState'], PlanStartTime=p['PlanStartTime'], PlanEndTime=p['PlanEndTime'],
                ActualStartTime=p['ActualStartTime'], ActualEndTime=p['ActualEndTime'], PlanName=p['PlanName'],
                MechanicTel=tel, MechanicName=name, IsBeforePayment=p['IsBeforePayment'],
                GenerateReport=p['GenerateReport'], InspectionReport=p['InspectionReport'])


def subs_of(rid):
    return sorted((s for s in DB['SubmitRecords'] if s['PEquipmentRecordId'] == rid), key=lambda s: s['Order'])


def sub_row(s):
    r = find('EquipmentRecords', s['PEquipmentRecordId'])
    return dict(s, ModuleContentId=s['BaseModuldContentId'], InspectContent=s['ModuleContent'], PlanUserName=mech_name(s['PlanUser'])[0],
                PlanStartTime=r['PlanStartTime'], PlanEndTime=r['PlanEndTime'], RecordEquipmentPicture=r['RecordEquipmentPicture'])


def rec_row(r, with_subs=True):
    e, p = find('Equipment', r['EquipmentId']), find('PlanRecords', r['PlanRecordId'])
    name, tel = mech_name(r['PlanUser'] or p['MechanicId'])
    row = {k: e[k] for k in ('ModuleId', 'EquipmentQRCode', 'EquipmentPicture', 'EquipmentName', 'EquipmentPosition', 'EquipmentType', 'EquipmentTypeName')}
    row.update(EquipmentId=e['Id'], PEquipmentRecordId=r['Id'], PlanRecordId=p['Id'], Order=r['Order'], InspectState=r['InspectState'],
               EquipmentState=r['EquipmentState'], InspectEName=r['InspectEName'] or e['EquipmentName'], PlanStartTime=r['PlanStartTime'],
               PlanEndTime=r['PlanEndTime'], IsBeforePayment=p['IsBeforePayment'], RecordEquipmentPicture=r['RecordEquipmentPicture'],
               PlanUserName=name, PlanUserTel=tel)
    if with_subs:
        row['PlanSubmitRecord'] = [sub_row(s) for s in subs_of(r['Id'])]
    return row


def content_rows(e, r=None):
    """The inspection items of a device's model, with each item's problem checklist."""
    m, c = find('Modules', e['ModuleId']), find('Customers', e['CustomerId'])
    return [dict(Id=e['Id'], CustomerId=c['Id'], CustomerName=c['CustomerName'], InspectEName=(r or {}).get('InspectEName') or e['EquipmentName'],
                 EquipmentName=e['EquipmentName'], Model=e['Model'], Brand=e['Brand'], FunctionDescription=e['FunctionDescription'],
                 ModuleId=m['Id'], ModuldName=m['ModuldName'], EquipmentState=(r or {}).get('EquipmentState', ''), EquipmentQRCode=e['EquipmentQRCode'],
                 EquipmentPicture=e['EquipmentPicture'], EquipmentPosition=e['EquipmentPosition'], ModelContentId=mc['Id'], ModuleContent=mc['Content'],
                 ContentExplain=None, ContentPicture=None, Order=i + 1,
                 BMContentProblem=[{'Content': k, 'BMContentProblems': [{'Content': o} for o in v]} for k, v in mc['Problems'].items()])
            for i, mc in enumerate(m['Contents'])]


def order_row(o):
    c = find('Customers', o['CustomerId'])
    return dict(o, CustomerName=c['CustomerName'], CustomerAdress=c['Address'], CustomerChargeName=c['ChargeName'], CustomerTelephone=c['Telephone'])


# ---------- state rules ----------

def equipment_state(subs):
    states = {s['PlanState'] for s in subs}
    for hit, result in ((('异常待支付', '待维修'), '异常待修复'), (('异常稍后修复',), '异常稍后修复'), (('异常不修复',), '异常不修复'), (('异常已修复',), '异常已修复')):
        if states & set(hit):
            return result
    return '正常'


def recs_of(pid):
    return sorted((r for r in DB['EquipmentRecords'] if r['PlanRecordId'] == pid), key=lambda r: r['Order'])


def repaired(r):
    return r['InspectState'] in ('巡检完成', '维修完成') and r['EquipmentState'] in ('正常', '异常已修复', '异常不修复')


def sub_in(x, rid, s=None):
    """A submitted record (keys as fastjson writes them, any case) stored into s, or into a new record."""
    s = s or dict(Id=str(uuid.uuid4()), PEquipmentRecordId=rid, BaseModuldContentId='', ModuleContent='', PlanState='', PlanUser='',
                  PlanBeforePicture='', PlanAfterPicture='', PlanExplain='', FieldProblems='', ROpinions='', RepairPrice=0, Order=0,
                  RepairPicture=None, RepairExplain=None, RepairStartTime=None, RepairEndTime=None, PayState=None)
    for k in ('BaseModuldContentId', 'ModuleContent', 'PlanState', 'PlanUser', 'PlanBeforePicture', 'PlanAfterPicture', 'PlanExplain',
              'FieldProblems', 'ROpinions', 'RepairPrice', 'Order'):
        v = g(x, k)
        if v is not None:
            s[k] = to_int(v) if k in ('RepairPrice', 'Order') else v
    return s


def record_id(body):
    """The inspection record a submitted form is for, read off its items or its power readings."""
    for key, field in (('planSubmitRecords', 'pEquipmentRecordId'), ('PEquipmentPowerRecords', 'PlanEquipmentRecordId'),
                       ('PEquipmentPowerInfoRecord', 'PlanEquipmentRecordId')):
        for x in g(body, key) or []:
            s = find('SubmitRecords', g(x, 'Id'))
            if s or g(x, field):
                return s['PEquipmentRecordId'] if s else g(x, field)


def powers_in(body, r):
    """Stores a form's power readings and switch devices (sent with fastjson names: aB, temperature, name...) under PascalCase names."""
    for key, field in (('PEquipmentPowerRecords', 'Powers'), ('PEquipmentPowerInfoRecord', 'PowerInfos')):
        if g(body, key) is not None:
            r[field] = [dict({k[0].upper() + k[1:] if len(k) > 2 else k.upper(): v for k, v in x.items()},
                             Id=str(uuid.uuid4()), PlanEquipmentRecordId=r['Id'], Order=to_int(g(x, 'Order')) or i + 1) for i, x in enumerate(g(body, key))]


# ---------- handlers: (query-or-form params, JSON body) -> (response, msg) ----------

def login(q, b):
    m = next((m for m in DB['Mechanics'] if m['Telephone'] == g(q, 'Account')), None)
    if m is None or m['Password'] != g(q, 'Password'):
        raise Fail('用户名或密码错误')
    return {k: v for k, v in m.items() if k != 'Password'}, '登录成功'


def update_password(q, b):
    m = next((m for m in DB['Mechanics'] if m['Telephone'] == g(q, 'Account')), None)
    if m is None:
        raise Fail('账号不存在')
    if m['Password'] != g(q, 'OldPassword'):
        raise Fail('原密码错误')
    if not g(q, 'Password'):
        raise Fail('新密码不能为空')
    m['Password'] = g(q, 'Password')
    return None, '修改成功'


def plan_list(leader):
    def h(q, b):
        m = find('Mechanics', g(q, 'mechanicId')) or {}
        ok = (lambda p: find('Mechanics', p['MechanicId'])['ServiceProviderId'] == m.get('ServiceProviderId')) if leader else (lambda p: p['MechanicId'] == m.get('Id'))
        ps = [p for p in DB['PlanRecords'] if ok(p) and in_tab(p['PlanRecordState'], g(q, 'PlanRecordState'), PLAN_TABS)]
        return [plan_row(p) for p in sorted(ps, key=lambda p: p['PlanStartTime'], reverse=True)], '获取成功'
    return h


def plan_equipment(q, b):
    return [rec_row(r) for r in recs_of(g(q, 'planRecordId'))], '获取成功'


def start_plan(q, b):
    p = need('PlanRecords', g(b, 'Id'), '巡检计划')
    if p['PlanRecordState'] != '待巡检':
        raise Fail('巡检已开始')
    p.update(PlanRecordState='巡检中', ActualStartTime=now())
    return [rec_row(r) for r in recs_of(p['Id'])], '开始巡检'


def start_equipment(q, b):
    r = next((r for r in DB['EquipmentRecords'] if r['PlanRecordId'] == g(b, 'PlanRecordId') and r['EquipmentId'] == g(b, 'EquipmentId')), None)
    if r is None:
        raise Fail('巡检设备不存在')
    if find('PlanRecords', r['PlanRecordId'])['PlanRecordState'] != '巡检中':
        raise Fail('巡检计划未开始')
    if r['InspectState'] not in UNDONE:
        raise Fail('设备已巡检')
    e = find('Equipment', r['EquipmentId'])
    e['EquipmentName'] = g(g(b, 'Equipment'), 'EquipmentName') or e['EquipmentName']
    if r['InspectState'] == '待巡检':
        r.update(InspectState='巡检中', PlanUser=g(b, 'StartPlanUser') or r['PlanUser'], PlanStartTime=now())
    r['InspectEName'] = e['EquipmentName']
    return content_rows(e, r), '开始巡检'


def model_content(q, b):
    e = need('Equipment', g(q, 'EquipmentId'), '设备')
    return {'ModelContents': content_rows(e), 'EquipmentPowerInfo': e['PowerInfo']}, '获取成功'


def submit_content(q, b):
    items = g(b, 'planSubmitRecords') or []
    rid = record_id(b)
    r = need('EquipmentRecords', rid, '巡检记录')
    if r['InspectState'] not in UNDONE:
        raise Fail('该设备已提交')
    DB['SubmitRecords'] = [s for s in DB['SubmitRecords'] if s['PEquipmentRecordId'] != rid]
    subs = [sub_in(x, rid) for x in items]
    DB['SubmitRecords'] += subs
    powers_in(b, r)
    r.update(InspectState='巡检完成', EquipmentState=equipment_state(subs), PlanEndTime=now(),
             RecordEquipmentPicture=g(b, 'RecordEquipmentPicture') or '', PlanUser=(subs[0]['PlanUser'] if subs else '') or r['PlanUser'])
    p = find('PlanRecords', r['PlanRecordId'])
    if p['PlanRecordState'] == '巡检中' and all(x['InspectState'] not in UNDONE for x in recs_of(p['Id'])):
        p['PlanRecordState'] = '待技工提交'
    return None, '提交成功'


def submit_update(q, b):
    r = need('EquipmentRecords', record_id(b), '巡检记录')
    rid = r['Id']
    for x in g(b, 'planSubmitRecords') or []:
        s = find('SubmitRecords', g(x, 'Id'))
        if s is None:
            DB['SubmitRecords'].append(sub_in(x, rid))
        else:
            sub_in(x, rid, s)
    powers_in(b, r)
    if g(b, 'RecordEquipmentPicture') is not None:
        r['RecordEquipmentPicture'] = g(b, 'RecordEquipmentPicture')
    if r['InspectState'] == '巡检完成':
        r['EquipmentState'] = equipment_state(subs_of(rid))
    return None, '修改成功'


def submit_record(q, b):
    e = find('Equipment', g(q, 'EquipmentId'))
    r = find('EquipmentRecords', g(q, 'PEquipmentRecordId'))
    if r is None or e is None:
        return [], '获取成功'
    return [{'SubmitRecord': [sub_row(s) for s in subs_of(r['Id'])], 'Powers': r['Powers'], 'ModelContents': content_rows(e, r),
             'PowerInfos': r['PowerInfos']}], '获取成功'


def repair_state(explain):
    """An item's state after a repair, from the engineer's choice for each of its problems (已修复/稍后修复/不修复, joined with &.&)."""
    choices = (explain or '').split('&.&')
    if all(c == '已修复' for c in choices):
        return '异常已修复'
    for choice, state in (('稍后修复', '异常稍后修复'), ('不修复', '异常不修复')):
        if choice in choices:
            return state


def repair_equipment(q, b):
    """A repair of inspected devices, a list [{id, RepairPicture, RepairExplain, FieldProblems, ROpinions}] of their submitted records."""
    touched = set()
    for x in items_of(b):
        s = need('SubmitRecords', g(x, 'Id'), '巡检项')
        for k in ('RepairPicture', 'RepairExplain', 'FieldProblems', 'ROpinions'):
            if g(x, k) is not None:
                s[k] = g(x, k)
        state = repair_state(g(x, 'RepairExplain'))
        if state:
            s.update(PlanState=state, RepairStartTime=s['RepairStartTime'] or now(), RepairEndTime=now())
        touched.add(s['PEquipmentRecordId'])
    for rid in touched:
        r = find('EquipmentRecords', rid)
        r['EquipmentState'] = equipment_state(subs_of(rid))
        if r['InspectState'] in ('待维修', '维修完成'):
            r['InspectState'] = '维修完成' if r['EquipmentState'] in ('异常已修复', '异常不修复') else '待维修'
        p = find('PlanRecords', r['PlanRecordId'])
        if p['PlanRecordState'] in ('待维修', '待技工维修确认'):
            p['PlanRecordState'] = '待技工维修确认' if all(repaired(x) for x in recs_of(p['Id'])) else '待维修'
    return None, '提交成功'


def leader_confirm(q, b):
    p = need('PlanRecords', g(b, 'id'), '巡检计划')
    if p['PlanRecordState'] not in ('巡检中', '待技工提交'):
        raise Fail('当前状态不能提交')
    recs = recs_of(p['Id'])
    if any(r['InspectState'] in UNDONE for r in recs):
        raise Fail('存在未巡检的设备')
    p.update(PlanRecordState='待用户确认' if any(r['EquipmentState'] == '异常待修复' for r in recs) else '巡检完成', ActualEndTime=now(),
             IsBeforePayment=g(b, 'IsBeforePayment') or p['IsBeforePayment'], MechanicConfirmUser=g(b, 'MechanicConfirmUser'), UserConfirm='否')
    return None, '提交成功'


def repair_leader_confirm(q, b):
    p = need('PlanRecords', g(b, 'id'), '巡检计划')
    if p['PlanRecordState'] not in ('待维修', '待技工维修确认') or not all(repaired(r) for r in recs_of(p['Id'])):
        raise Fail('存在未维修的设备')
    p['PlanRecordState'] = '维修完成待用户确认'
    return None, '提交成功'


def rename_equipment(q, b):
    e = need('Equipment', g(b, 'Id'), '设备')
    if not g(b, 'EquipmentName'):
        raise Fail('请输入设备名称')
    e['EquipmentName'] = g(b, 'EquipmentName')
    return None, '修改成功'


def split_names(q, b):
    """Splits "position name" device names of a plan into position and name."""
    for r in recs_of(need('PlanRecords', g(b, 'Id'), '巡检计划')['Id']):
        e = find('Equipment', r['EquipmentId'])
        if not e['EquipmentPosition'] and ' ' in e['EquipmentName'].strip():
            e['EquipmentPosition'], e['EquipmentName'] = e['EquipmentName'].strip().split(' ', 1)
    return None, '已操作'


def sort_equipment(q, b):
    """Numbers a plan's devices in order of position and name."""
    recs = recs_of(need('PlanRecords', g(b, 'Id'), '巡检计划')['Id'])
    key = lambda r: (find('Equipment', r['EquipmentId'])['EquipmentPosition'], find('Equipment', r['EquipmentId'])['EquipmentName'])
    for i, r in enumerate(sorted(recs, key=key)):
        r['Order'] = i + 1
    return None, '已操作'


def history(q, b):
    ps = [p for p in DB['PlanRecords'] if p['CustomerId'] == g(q, 'CustomerId') and p['ActualStartTime']]
    return [dict(Id=p['Id'], PlanName=p['PlanName'], State=p['PlanRecordState'], ActualStartTime=p['ActualStartTime'], ActualEndTime=p['ActualEndTime'])
            for p in sorted(ps, key=lambda p: p['ActualStartTime'], reverse=True)], '获取成功'


def history_last(q, b):
    ps = sorted((p for p in DB['PlanRecords'] if p['CustomerId'] == g(q, 'CustomerId') and p['ActualEndTime']), key=lambda p: p['ActualEndTime'])
    if not ps:
        return None, '暂无记录'
    p, recs = ps[-1], recs_of(ps[-1]['Id'])
    name, tel = mech_name(p['MechanicId'])
    return dict(MechanicName=name, MechanicTel=tel, TotalEquipment=len(recs), IncompleteCount=sum(r['InspectState'] in UNDONE for r in recs),
                State=p['PlanRecordState'], ActualEndTime=p['ActualEndTime'], UserConfirm=p['UserConfirm']), '获取成功'


def equipment_history(q, b):
    recs = [r for r in DB['EquipmentRecords'] if r['EquipmentId'] == g(q, 'EquipmentId') and r['InspectState'] not in UNDONE]
    return [rec_row(r, False) for r in sorted(recs, key=lambda r: r['PlanEndTime'], reverse=True)], '获取成功'


def equipment_history_last(q, b):
    rows = equipment_history(q, b)[0]
    return (rows[0] if rows else None), '获取成功'


def equipment_names(q, b):
    return [{'EquipmentName': n} for n in sorted({e['EquipmentName'] for e in DB['Equipment']})], '获取成功'


def orders(field, tabs):
    def h(q, b):
        os_ = [o for o in DB['Orders'] if o[field] == g(q, 'MechanicId') and in_tab(o['MaintainState'], g(q, 'state'), tabs)]
        return [order_row(o) for o in sorted(os_, key=lambda o: o['CreateTime'], reverse=True)], '获取成功'
    return h


def order_detail(q, b):
    return sorted((d for d in DB['OrderDetails'] if d['MaintainOrderId'] == g(q, 'OrdersId')), key=lambda d: d['CreateDate']), '获取成功'


def person_charge(q, b):
    leader = find('Mechanics', g(q, 'MechanicId')) or {}
    return [{'Name': m['Name'], 'Value': m['Id']} for m in DB['Mechanics']
            if m['ServiceProviderId'] == leader.get('ServiceProviderId') and m['RoleName'] != MANAGER], '获取成功'


def dispatch(q, b):
    o = need('Orders', g(b, 'Id'), '订单')
    if o['MechanicId'] != g(b, 'MechanicId'):
        raise Fail('无权派单')
    if o['MaintainState'] != '待分配':
        raise Fail('订单已分配')
    if g(b, 'RepairMechanicId') not in [x['Value'] for x in person_charge({'MechanicId': o['MechanicId']}, None)[0]]:
        raise Fail('技工不存在')
    o.update(RepairMechanicId=g(b, 'RepairMechanicId'), MaintainState='待技工确认')
    return None, '派单成功'


def the_order(b, state):
    items = items_of(b)
    oid = g(b, 'Id') or g(b, 'OrdersId') or g(b, 'MaintainOrderId') or next(
        (g(x, 'MaintainOrderId') or (find('OrderDetails', g(x, 'Id')) or {}).get('MaintainOrderId') for x in items), None)
    o = need('Orders', oid, '订单')
    if g(b, 'MechanicId') not in (None, o['RepairMechanicId']):
        raise Fail('无权操作该订单')
    if o['MaintainState'] != state:
        raise Fail('当前订单状态不能提交')
    for k in ('IsMaintenanceScope', 'ProblemDetail', 'ProblemPicture', 'AfterRepairPhotor', 'AfterRepairExplain'):
        if isinstance(b, dict) and g(b, k) is not None:
            o[k] = g(b, k)
    return o, items


def submit_maintain(q, b):
    """The engineer's findings on a dispatched order: {Id, MechanicId, IsMaintenanceScope, ProblemDetail, ProblemPicture,
    RepairList: [{ConfirmPicture, RepairExplain, RepairArtificial, RepairMaterial}]}."""
    o, items = the_order(b, '待技工确认')
    DB['OrderDetails'] = [d for d in DB['OrderDetails'] if d['MaintainOrderId'] != o['Id']] + [
        dict(Id=str(uuid.uuid4()), MaintainOrderId=o['Id'], ConfirmPicture=g(x, 'ConfirmPicture') or '', RepairExplain=g(x, 'RepairExplain') or '',
             RepairArtificial=to_int(g(x, 'RepairArtificial')), RepairMaterial=to_int(g(x, 'RepairMaterial')),
             IsMaterialProvide=g(x, 'IsMaterialProvide') or '否', IsRepair='否', RepairPicture='', RepairAfterExplain='',
             CreateDate=now(), CreateUser=o['RepairMechanicId'], MaintainOrder=None) for x in items]
    o.update(MaintainState='待用户确认', MechanicConfirmDate=now())
    return None, '提交成功'


def submit_repair(q, b):
    """The engineer's repair of an order: {Id, MechanicId, AfterRepairPhotor, AfterRepairExplain,
    RepairList: [{Id (of a problem of the order), RepairPicture, RepairAfterExplain}]}."""
    o, items = the_order(b, '待维修')
    for x in items:
        d = need('OrderDetails', g(x, 'Id'), '维修项')
        d.update(RepairPicture=g(x, 'RepairPicture') or '', RepairAfterExplain=g(x, 'RepairAfterExplain') or '', IsRepair=g(x, 'IsRepair') or '是')
        if g(x, 'IsMaterialProvide'):
            d['IsMaterialProvide'] = g(x, 'IsMaterialProvide')
    o.update(MaintainState='待用户维修确认', MechanicRepairDate=now())
    return None, '提交成功'


def contract_rows(sp):
    return [dict(Id=c['Id'], CustomerName=cu['CustomerName'], CustomerAddress=cu['Address'], SignStartTime=c['SignStartTime'],
                 SignEndTime=c['SignEndTime'], ContractState=c['ContractState'])
            for c in DB['Contracts'] if c['ServiceProviderId'] == sp for cu in [find('Customers', c['CustomerId'])]]


def contract_info(q, b):
    c = need('Contracts', g(q, 'ContractId'), '合同')
    cu = find('Customers', c['CustomerId'])
    return dict(c, CustomerName=cu['CustomerName'], Address=cu['Address'], ChargeName=cu['ChargeName'], Telephone=cu['Telephone'],
                CustomerCategory=cu['CustomerCategory']), '获取成功'


def notices(q, b):
    return sorted((n for n in DB['Notices'] if n['ReciveUserId'] == g(q, 'ReciveUserId')), key=lambda n: n['CreateTime'], reverse=True), '获取成功'


def read_notice(q, b):
    need('Notices', g(q, 'noticeId'), '消息')['NoticeState'] = '已读'
    return None, '已读'


ROUTES = {name.lower(): (method, fn) for method, name, fn in [
    ('POST', 'Login', login),
    ('POST', 'UpdatePassword', update_password),
    ('GET', 'GetPlanRecordList', plan_list(False)),
    ('GET', 'GetPlanRecordsByMechanicLeader', plan_list(True)),
    ('GET', 'GetPlanEquipmentInfoList', plan_equipment),
    ('POST', 'StartPlanRecord', start_plan),
    ('POST', 'StartPlanEquipmentRecord', start_equipment),
    ('GET', 'GetModelContent', model_content),
    ('POST', 'SubmitEquipmentContent', submit_content),
    ('POST', 'SubmitPlanEquipment', submit_content),
    ('POST', 'SubmitUpdateContent', submit_update),
    ('POST', 'UpdateSubmitContent', submit_update),
    ('GET', 'GetPlanSubmitRecord', submit_record),
    ('POST', 'MechanicEquipmentUpdate', repair_equipment),
    ('POST', 'EquipmentUpdateSubmit', repair_equipment),
    ('POST', 'MechanicLeaderConfirm', leader_confirm),
    ('POST', 'MechanicRepairLeaderConfirm', repair_leader_confirm),
    ('POST', 'UpdateEquipmentName', rename_equipment),
    ('POST', 'MechanicSplitEquipmentName', split_names),
    ('POST', 'UpdateEquipmentList', sort_equipment),
    ('GET', 'GetCustomerHistory', history),
    ('GET', 'GetCustomerHistoryLast', history_last),
    ('GET', 'GetEquipmentHistoryList', equipment_history),
    ('GET', 'GetEquipmentHistoryLast', equipment_history_last),
    ('GET', 'GetEquipmentName', equipment_names),
    ('GET', 'GetOrderListByMechanic', orders('MechanicId', MGR_TABS)),
    ('GET', 'GetOrderListByPlainMechanic', orders('RepairMechanicId', ENG_TABS)),
    ('GET', 'GetOrderDetail', order_detail),
    ('GET', 'GetPersonCharge', person_charge),
    ('POST', 'changeMechanicSave', dispatch),
    ('POST', 'SubmitMaintainRecord', submit_maintain),
    ('POST', 'SubmitRepairRecord', submit_repair),
    ('GET', 'GetContractListByMechanic', lambda q, b: (contract_rows((find('Mechanics', g(q, 'mechanicId')) or {}).get('ServiceProviderId')), '获取成功')),
    ('GET', 'GetContractList', lambda q, b: (contract_rows(g(q, 'serviceProviderId')), '获取成功')),
    ('GET', 'GetContractInfo', contract_info),
    ('GET', 'GetAddressInfo', lambda q, b: ([a for a in DB['Addresses'] if a['ParentId'] == g(q, 'ParentId')], '获取成功')),
    ('GET', 'GetNewsList', lambda q, b: (sorted((n for n in DB['News'] if n['NewsType'] == g(q, 'NewsType')), key=lambda n: n['SortNumber']), '获取成功')),
    ('GET', 'GetNoticeList', notices),
    ('GET', 'UpdateNoticeState', read_notice),
    ('GET', 'GetMechanicRotionChart', lambda q, b: (sorted((x for x in DB['Banners'] if str(x['Type']) == g(q, 'InterceptType', '1')), key=lambda x: x['TopOrder']), '获取成功')),
]}

PAGES = {  # the agreement pages the app opens (MyParameters): title, paragraphs
    '/images/ServiceAgreementForEngineer.html': ('技术人员服务协议', [
        '一、技术人员应按照巡检计划按时完成设备巡检，如实填写巡检结果并上传现场照片。',
        '二、技术人员应遵守电气安全操作规程，持证上岗，维修前应断电验电并做好安全措施。',
        '三、技术人员应按派单及时处理维修订单，如实填写维修项目与费用。']),
    '/images/PrivacyAgreementForEngineer.html': ('隐私政策', [
        '一、我们收集您的姓名、手机号、身份证及技能证书信息，仅用于身份核验与派单。',
        '二、巡检与维修中上传的现场照片仅用于服务记录，不会提供给无关第三方。',
        '三、您可以联系服务商管理员查询、更正您的个人信息。'])}


def page(title, paragraphs):
    return ('<!DOCTYPE html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>%s</title></head>'
            '<body><h3>%s</h3>%s</body></html>' % (title, title, ''.join(paragraphs)))


def png(hex_rgb, w=64, h=40):
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    raw = (b'\0' + bytes.fromhex(hex_rgb) * w) * h
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')


def multipart_file(ctype, body):
    """(file name, bytes) of the first file part of a multipart/form-data body."""
    boundary = re.search(r'boundary="?([^";]+)"?', ctype).group(1).encode()
    for part in body.split(b'--' + boundary):
        head, _, data = part.partition(b'\r\n\r\n')
        name = re.search(rb'filename="([^"]*)"', head)
        if name:
            return name.group(1).decode('utf-8', 'replace'), data[:-2] if data.endswith(b'\r\n') else data
    raise Fail('没有上传文件')


def save_upload(fname, data):
    rel = 'images/Engineer/%s/%s%s' % (datetime.date.today().strftime('%Y%m%d'), uuid.uuid4().hex, os.path.splitext(fname)[1].lower() or '.jpg')
    path = os.path.join(UPLOAD, rel)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(data)
    return rel


class Handler(BaseHTTPRequestHandler):
    def reply(self, code, data, ctype='application/json; charset=utf-8'):
        if not isinstance(data, bytes):
            data = (data if isinstance(data, str) else json.dumps(data, ensure_ascii=False)).encode('utf-8')
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.serve('GET')

    def do_POST(self):
        self.serve('POST')

    def serve(self, method):
        url = urlparse(self.path)
        path = re.sub('/+', '/', unquote(url.path).replace('\\', '/'))
        body = self.rfile.read(int(self.headers.get('Content-Length') or 0))
        ctype = self.headers.get('Content-Type') or ''
        try:
            if path.lower() == '/api/mechanic/postfile' and method == 'POST':
                return self.reply(200, dict(status=200, success=True, msg='上传成功', response=save_upload(*multipart_file(ctype, body))))
            if path.lower().startswith('/api/mechanic/'):
                route = ROUTES.get(path.split('/')[3].lower())
                if route is None or route[0] != method:
                    return self.reply(404 if route is None else 405, dict(status=404 if route is None else 405, success=False,
                                                                          msg='接口不存在' if route is None else '请求方式错误', response=None))
                q = dict(parse_qsl(url.query, keep_blank_values=True))
                if 'x-www-form-urlencoded' in ctype:
                    q.update(parse_qsl(body.decode('utf-8'), keep_blank_values=True))
                b = json.loads(body.decode('utf-8')) if 'json' in ctype and body.strip() else None
                if isinstance(b, dict):  # the app puts fastjson arrays into org.json objects, which send them as strings
                    b = {k: json.loads(v) if isinstance(v, str) and v.startswith('[') else v for k, v in b.items()}
                with LOCK:
                    response, msg = route[1](q, b)
                return self.reply(200, dict(status=200, success=True, msg=msg, response=response))
            return self.file(path, method)
        except Fail as e:
            self.reply(200, dict(status=500, success=False, msg=str(e), response=None))
        except Exception as e:  # a request the handlers could not read
            self.reply(500, dict(status=500, success=False, msg='服务器错误: %r' % e, response=None))

    def file(self, path, method):
        news = re.fullmatch(r'/news/([^/]+)\.html', path)
        if path in PAGES:
            return self.reply(200, page(PAGES[path][0], ['<p>%s</p>' % x for x in PAGES[path][1]]), 'text/html; charset=utf-8')
        if news and find('News', news.group(1)):
            n = find('News', news.group(1))
            return self.reply(200, page(n['Title'], ['<p>%s</p>' % n['CreateTime'], n['Content']]), 'text/html; charset=utf-8')
        full = os.path.realpath(os.path.join(UPLOAD, path.lstrip('/')))
        if method != 'GET' or not full.startswith(os.path.realpath(UPLOAD) + os.sep) or not os.path.isfile(full):
            return self.reply(404, dict(status=404, success=False, msg='文件不存在', response=None))
        with open(full, 'rb') as f:
            self.reply(200, f.read(), mimetypes.guess_type(full)[0] or 'application/octet-stream')


def load(path):
    with open(path, encoding='utf-8') as f:
        DB.update(json.load(f))
    DB['SubmitRecords'] = []
    for o in DB['Orders']:
        for k in ('RepairMechanicId', 'ProblemDetail', 'ProblemPicture', 'AfterRepairPhotor', 'AfterRepairExplain', 'MechanicConfirmDate',
                  'UserConfirmDate', 'MechanicRepairDate', 'UserRConfirmDate'):
            o.setdefault(k, None)
    for d in DB['OrderDetails']:
        d.update(dict(dict(RepairPicture='', RepairAfterExplain='', MaintainOrder=None), **d))
    for kind, keys in (('Mechanics', ('IDCardContraryImg', 'IDCardFrontalImg', 'SkillCertificate')),
                       ('PlanRecords', ('ActualStartTime', 'ActualEndTime', 'IsBeforePayment', 'UserConfirm', 'GenerateReport', 'InspectionReport')),
                       ('Equipment', ('EquipmentQRCode', 'EquipmentPicture', 'Model', 'Brand')),
                       ('EquipmentRecords', ('EquipmentState', 'PlanUser', 'PlanStartTime', 'PlanEndTime', 'InspectEName', 'RecordEquipmentPicture'))):
        for x in DB[kind]:
            for k in keys:
                x.setdefault(k, '')
    for e in DB['Equipment']:
        e.setdefault('PowerInfo', [])
    for r in DB['EquipmentRecords']:
        powers_in({'PEquipmentPowerRecords': r.pop('Powers', []), 'PEquipmentPowerInfoRecord': r.pop('PowerInfos', [])}, r)
        contents = find('Modules', find('Equipment', r['EquipmentId'])['ModuleId'])['Contents']
        for i, x in enumerate(r.pop('Items', [])):
            s = sub_in(dict(x, BaseModuldContentId=contents[i]['Id'], ModuleContent=contents[i]['Content'], PlanUser=r['PlanUser'], Order=i + 1), r['Id'])
            s.update({k: x[k] for k in ('RepairPicture', 'RepairExplain', 'RepairStartTime', 'RepairEndTime') if k in x}, Id='%s-%d' % (r['Id'], i + 1))
            DB['SubmitRecords'].append(s)
    for rel, color in DB.pop('Files').items():
        os.makedirs(os.path.dirname(os.path.join(UPLOAD, rel)), exist_ok=True)
        with open(os.path.join(UPLOAD, rel), 'wb') as f:
            f.write(png(color))


def main():
    global UPLOAD
    ap = argparse.ArgumentParser(description='Stand-in for the app HTTP API (api/Mechanic/*)')
    ap.add_argument('--port', type=int, default=6015)
    ap.add_argument('--data', default=os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data.json'))
    ap.add_argument('--upload', help='folder for uploaded and seeded files (default: a new temp folder)')
    ap.add_argument('--quiet', action='store_true', help='do not log requests')
    a = ap.parse_args()
    UPLOAD = a.upload or tempfile.mkdtemp(prefix='mechanic-server-')
    load(a.data)
    if a.quiet:
        Handler.log_message = lambda *args: None
    server = ThreadingHTTPServer(('127.0.0.1', a.port), Handler)
    print('listening on http://127.0.0.1:%d/ (files in %s)' % (a.port, UPLOAD), flush=True)
    signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()
        if not a.upload:
            shutil.rmtree(UPLOAD, ignore_errors=True)


if __name__ == '__main__':
    main()
